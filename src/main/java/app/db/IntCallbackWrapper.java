/*
 * Adapts a Kotlin callback on Integer into a one-argument Kotlin function that accepts any boxed
 * number, converts it to int and always returns Unit.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntCallbackWrapper extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;

    public IntCallbackWrapper(Function1<? super Integer, Unit> callback) {
        // Declares an arity of 1 to the Kotlin Lambda base class.
        super(1);
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException,
        // before the callback runs.
        final int val = ((Number) o).intValue();
        this.callback.invoke(val);
        return Unit.INSTANCE;
    }
}
