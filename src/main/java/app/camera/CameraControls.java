/*
 * Base for camera control panels bound to a CameraActivity host. Seven adjustment sliders feed
 * applyFilters, which rebuilds a filter chain from their nonzero values. The current EffectView is
 * swapped under CameraRenderer.renderLock and given the session's encoder when one exists. A
 * FilterSet is kept in the private file "palettes" through Java serialization. Back and touch
 * handling let vrMode take precedence, and the lifecycle hooks here are empty for subclasses to
 * override.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import app.camera.core.media.MediaEncoder;
import app.camera.core.session.CameraSession;
import app.camera.render.CameraRenderer;
import app.camera.render.EffectView;
import app.camera.render.FilterSet;
import app.camera.settings.CameraActivity;
import com.accjj.dynn.R;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class CameraControls
{
    /**
     * Static, so it is shared by every instance.
     */
    public static int sequence = 0;
    public TabHost tabHost;
    public CameraActivity host;
    public EffectView effectPanel;
    public List<EffectView> effectList = new ArrayList<>();
    public Preference_Seekbar sharpenSlider;
    public Preference_Seekbar hueSlider;
    public Preference_Seekbar redSlider;
    public Preference_Seekbar greenSlider;
    public Preference_Seekbar blueSlider;
    public Preference_Seekbar brightnessSlider;
    public Preference_Seekbar vignetteSlider;
    /**
     * Replaced with a new chain on every applyFilters call.
     */
    public c.j.a.a.a_2 filterChain;
    /**
     * Wired to sliders so each value change reruns applyFilters on the preview bitmap.
     */
    public Preference_Seekbar.ValueListener paletteListener = new PaletteSeekListener(this);
    public boolean locked = false;

    public CameraControls(CameraActivity cam)
    {
        host = cam;

    }

    /**
     * Any failure, including a missing file or a class mismatch, is rethrown unchanged through
     * sneakyThrow, so a checked IOException escapes without being declared.
     */
    public final FilterSet loadPalettes(Context ctx)
    {
        final String filename = "palettes";

        try (FileInputStream fileInputStream = ctx.openFileInput(filename);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream))
        {
            return (FilterSet) objectInputStream.readObject();
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Ignores deleteFile's result and always returns null.
     */
    public FilterSet deletePalettes(Context ctx)
    {
        final String filename = "palettes";
        ctx.deleteFile(filename);

        return null;
    }

    /**
     * While vrMode is set, back clears it, restores the UI, resets the camera and reports
     * the press as handled. Otherwise the panel is hidden and false lets back proceed. effectPanel
     * must be non-null on that path.
     */
    public boolean handleBackPress()
    {
        if (AppConfig.vrMode)
        {
            AppConfig.vrMode = false;
            host.setUiVisible(true);
            host.resetCamera(null,false);
            return true;
        }
        else
        {
            effectPanel.hide();
            return false;
        }
    }

    /**
     * Does nothing when the session has no encoder; host.getSession() and effectPanel must be
     * non-null.
     */
    public void applyCurrentEffect()
    {
        MediaEncoder e = host.getSession().encoder;
        if (e == null)
            return;
        effectPanel.setEncoder(e);
    }

    public void onCameraReady()
    {

    }

    public void onPause()
    {

    }

    public void onResume()
    {

    }

    public void saveState(Bundle outState)
    {

    }

    /**
     * The take_photo_locked view must exist in the host layout.
     */
    public void updateLockState()
    {
        if (locked)
        {
            host.findViewById(R.id.take_photo_locked).setVisibility(View.VISIBLE);
        } else
        {
            host.findViewById(R.id.take_photo_locked).setVisibility(View.GONE);
        }
    }

    /**
     * Default reports the message as unhandled.
     */
    public boolean onMessage(String msg)
    {
        return false;
    }

    /**
     * Replaces any earlier file. Any IOException, including a non-serializable object, prints its
     * trace and returns false.
     */
    public boolean savePalettes(Context ctx, FilterSet palettes)
    {
        final String filename = "palettes";

        try (FileOutputStream fileOutputStream = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream))
        {
            objectOutputStream.writeObject(palettes);
            return true;
        } catch (IOException e)
        {

            e.printStackTrace();
            return false;

        }
    }

    /**
     * Reads each slider truncated to int and adds a filter only for nonzero values, in the order
     * sharpen, RGB, hue, brightness, vignette. With apply true the filters run on a mutable copy
     * and the input is untouched; otherwise they run on the input itself and it is returned.
     */
    public Bitmap applyFilters(Bitmap bitmap, boolean apply)
    {
        filterChain = new c.j.a.a.a_2();

        int deltaValue = (int) sharpenSlider.getProgress();
        int hueValue = (int) hueSlider.getProgress();
        int redValue = (int) redSlider.getProgress();
        int greenValue = (int) greenSlider.getProgress();
        int blueValue = (int) blueSlider.getProgress();
        int brightValue = (int) brightnessSlider.getProgress();
        int vignetteValue = (int) vignetteSlider.getProgress();

        if (deltaValue != 0)
        {
            c.j.a.a.a.a_2 f = new c.j.a.a.a.a_2(deltaValue);
            filterChain.a.add(f);
        }

        if (redValue != 0 || greenValue != 0 || blueValue != 0)
        {
            // Each channel is scaled from percent, for example a red slider value of 25 becomes
            // 0.25.
            c.j.a.a.a.b_2 f = new c.j.a.a.a.b_2(100, redValue / 100f, greenValue / 100f, blueValue / 100f);
            filterChain.a.add(f);
        }

        if (hueValue != 0)
        {
            final float hue;
            // Negative values divide by 100 and positive ones by 60, so -50 gives 0.5 and 30 gives
            // 1.5.
            if (hueValue < 0)
            {
                hue = 1f + hueValue / 100f;
            } else
            {
                hue = 1f + hueValue / 60f;
            }
            c.j.a.a.a.c_2 f = new c.j.a.a.a.c_2(hue);
            filterChain.a.add(f);
        }

        if (brightValue != 0)
        {
            final float contrast;
            // Centered on 1.4 with a steeper positive side, so -35 gives 0.9 and 10 gives 1.9.
            if (brightValue < 0)
            {
                contrast = 1.4f + brightValue / 70f;
            } else
            {
                contrast = 1.4f + brightValue / 20f;
            }
            c.j.a.a.a.d_2 f = new c.j.a.a.a.d_2(contrast);
            filterChain.a.add(f);
        }

        if (vignetteValue != 0)
        {
            // Maps 0..100 to 0..255, for example 50 gives 127 after truncating 127.5.
            c.j.a.a.a.e_2 f = new c.j.a.a.a.e_2(host, (int) (vignetteValue * 255f / 100f));
            filterChain.a.add(f);
        }

        if (apply)
        {
            Bitmap result = bitmap.copy(bitmap.getConfig(), true);
            filterChain.a(result);
            return result;
        } else
        {
            filterChain.a(bitmap);
            return bitmap;
        }

    }

    /**
     * Clears effect_layout_id, shows the effect chooser and swaps the panel under renderLock, so
     * the render thread never sees one that is half set up. Widgets and the lock indicator are
     * refreshed afterwards, outside the lock.
     */
    public void selectEffect(EffectView effectView)
    {
        final ViewGroup vp = host.findViewById(R.id.effect_layout_id);
        if (vp != null)
            vp.removeAllViews();

        host.widgetManager.showWidget(host,R.id.idEffectChoose);

        synchronized (CameraRenderer.renderLock)
        {
            effectPanel = effectView;
            effectPanel.attachControls(this);
            effectPanel.renderer = host.previewThread;
            MediaEncoder e = host.getSession().encoder;
            if (e != null)
                effectPanel.setEncoder(e);
        }

        host.widgetManager.refreshWidgets();
        updateLockState();
    }

    /**
     * The tab tag is the resolved title string. An iconId of -1 hides the icon instead of setting
     * one.
     */
    public void addTab(Context context, TabHost tabHost, int titleId, int iconId, int paneId)
    {
        TabHost.TabSpec spec = tabHost.newTabSpec(context.getString(titleId));

        final LayoutInflater inflater = LayoutInflater.from(tabHost.getContext());

        View view = inflater.inflate(R.layout.tab_indicator, null);

        ImageView img = view.findViewById(R.id.tabIcon);
        if (iconId != -1)
        {
            img.setImageResource(iconId);
        } else
        {
            img.setVisibility(View.GONE);
        }
        TextView text = view.findViewById(R.id.textView);
        text.setText(titleId);

        spec.setIndicator(view);
        spec.setContent(paneId);
        tabHost.addTab(spec);
    }

    public class TouchState
    {

    }

    /**
     * A view id that is not found is ignored.
     */
    public final void hideView(int viewId)
    {
        View view = host.findViewById(viewId);
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * Checks run in order. A null event or no panel returns false. A set vrMode consumes
     * the touch like back. A non-interactive panel or no session or encoder returns false.
     */
    public boolean handleTouch(MotionEvent event)
    {
        // The checks run in order, and a null event or panel returns before vrMode is examined.
        if (event == null)
        {
            return false;
        }

        if (effectPanel == null)
        {
            return false;
        }

        if (AppConfig.vrMode)
        {
            AppConfig.vrMode = false;
            host.setUiVisible(true);
            host.resetCamera(null,false);
            return true;
        }

        if (!effectPanel.interactive)
        {
            return false;
        }

        CameraSession cs = host.session;
        if (cs == null)
        {
            return false;
        }
        if (cs.encoder == null)
        {
            return false;
        }

        // Reached only for an interactive panel with a live encoder.
        host.findViewById(R.id.userInfo).setVisibility(View.GONE);

        TouchState s = new TouchState();

        // Begins and ends a touch on the render surface back to back.
        host.previewThread.renderSurface.beginTouch();
        host.previewThread.renderSurface.endTouch();

        float x, y;
        // In modes 0 and 2 the event axes are swapped at 90 and 270 degrees and kept at 0 and 180.
        if (host.mode == 0)
        {
            if (host.orientation.getDegrees() == 0)
            {
                x = event.getX();
                y = event.getY();
            } else if (host.orientation.getDegrees() == 90)
            {
                x = event.getY();
                y = event.getX();
            } else if (host.orientation.getDegrees() == 180)
            {
                x = event.getX();
                y = event.getY();
            } else if (host.orientation.getDegrees() == 270)
            {
                x = event.getY();
                y = event.getX();
            }
        } else if (host.mode == 2)
        {
            if (host.orientation.getDegrees() == 0)
            {
                x = event.getX();
                y = event.getY();
            } else if (host.orientation.getDegrees() == 90)
            {
                x = event.getY();
                y = event.getX();
            } else if (host.orientation.getDegrees() == 180)
            {
                x = event.getX();
                y = event.getY();
            } else if (host.orientation.getDegrees() == 270)
            {
                x = event.getY();
                y = event.getX();
            }

        } else
        {
            x = event.getX();
            y = event.getY();

            if (cs.encoder.isRecording()) {
                x = event.getX();
            }
        }

        // The panel gets a fresh TouchState, and false lets the event continue to other handlers.
        effectPanel.dispatchTouch(s);

        return false;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased at runtime, so the original throwable propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
