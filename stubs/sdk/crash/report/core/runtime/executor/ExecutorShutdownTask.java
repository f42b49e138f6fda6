// Stand-in for the crash reporter's shutdown task: shuts the executor down, waits up to the
// timeout, then stops what is still running.
package sdk.crash.report.core.runtime.executor;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorShutdownTask implements Runnable {
    private static final String TAG = "ExecutorShutdown";
    private final String name;
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public ExecutorShutdownTask(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            Log.d(TAG, "Shutting down " + name);
            executor.shutdown();
            if (!executor.awaitTermination(timeout, unit)) {
                Log.d(TAG, name + " did not stop in time, stopping it now");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            Log.d(TAG, "Interrupted while stopping " + name);
            executor.shutdownNow();
        }
    }
}
