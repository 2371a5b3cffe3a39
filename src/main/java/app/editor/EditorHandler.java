/*
 * Passes each Message delivered on the given Looper's thread to Editor.handleMessage, so the
 * editor's message handling runs on that thread.
 */
package app.editor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.appstar.naudio.editor.Editor;

public class EditorHandler extends Handler {
    public final Editor editor;

    public EditorHandler(Editor editor, Looper looper) {
        super(looper);
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message msg) {
        editor.handleMessage(msg);
    }
}
