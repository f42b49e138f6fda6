package app.camera.core;

import android.widget.Toast;

/**
 * Keeps the last toast shown through it, so a new message replaces the old one instead of
 * queueing behind it.
 */
public class ToastHolder {
    public Toast toast;
}
