package app.media;

import android.view.View;

import j.r.b.l_2;

public final class FunctionClickListener implements View.OnClickListener {
    public final l_2 function;

    public FunctionClickListener (l_2 function) {
        this.function = function;
    }

    /**
     * Passes the clicked view to the wrapped function.
     */
    public final void onClick(View view) {
        l_2 l2 = this.function;
        l2.invoke(view);
    }
}
