/*
 * Adapts a Kotlin one-argument function to a view click listener, passing the clicked view to it.
 */
package app.media;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function1 function;

    public FunctionClickListener (Function1 function) {
        this.function = function;
    }

    public final void onClick(View view) {
        function.invoke(view);
    }
}
