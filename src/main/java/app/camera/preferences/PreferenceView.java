package app.camera.preferences;

/**
 * A view that keeps its value in the preferences. PreferenceHelper resumes, pauses and destroys
 * every view it tracks.
 */
public interface PreferenceView {

    // Loads the saved value into the view.
    void resume();

    // Saves the view's value.
    void pause();

    // Detaches the view.
    void destroy();

    // Puts the default value back.
    void resetToDefault();

    // Shows the value again.
    void refresh();
}
