/*
 * A listener for an enabled-state change and an integer progress value.
 */
package app.editor;

public interface EditorCallback {
    void onEnabledChanged(boolean enabled);
    void onProgress(int progress);
}
