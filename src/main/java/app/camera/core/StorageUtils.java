/*
 * Resolves the save folder on each getImageFolder or getVideoFolder call, creating it when
 * missing, and names new files with a timestamp. saveFolder comes from preferences at construction
 * and can be replaced later; only its last path segment is read.
 */
package app.camera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where captures are saved. A folder picked through the system picker (preference_using_saf) is
 * used when it lies on the primary storage; otherwise photos and videos go to the app's own
 * picture and movie folders.
 */
public class StorageUtils {
    public final Context context;
    public String saveFolder;

    public StorageUtils(Context context) {
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("preference_using_saf", false)) {
            // Set only when preference_using_saf is on; otherwise saveFolder stays null and the
            // app folders are used.
            saveFolder = prefs.getString("preference_save_location_saf", "");
        }
    }

    public File getImageFolder() {
        return getFolder(Environment.DIRECTORY_PICTURES);
    }

    public File getVideoFolder() {
        return getFolder(Environment.DIRECTORY_MOVIES);
    }

    /**
     * A tree uri such as content://.../tree/primary%3ADCIM%2FNight names a folder on the primary
     * storage; any other tree falls back to the app folder.
     */
    public File getFolder(String type) {
        File folder = null;
        if (saveFolder != null && saveFolder.length() != 0) {
            // The last segment comes back decoded, e.g. primary:DCIM/Night, which becomes
            // DCIM/Night under the external storage root.
            String path = Uri.parse(saveFolder).getLastPathSegment();
            if (path != null && path.startsWith("primary:")) {
                folder = new File(Environment.getExternalStorageDirectory(), path.substring("primary:".length()));
            }
        }
        if (folder == null) {
            // getExternalFilesDir can return null when shared storage is unavailable; the internal
            // files folder is the last fallback.
            folder = context.getExternalFilesDir(type);
        }
        if (folder == null) {
            folder = new File(context.getFilesDir(), type);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public File createOutputFile(File folder, String prefix, String extension) {
        // Millisecond precision keeps captures taken within the same second apart, and names with
        // one prefix sort by time.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, prefix + stamp + extension);
    }
}
