/*
 * Adapts an untyped one-argument call into an int call on the wrapped callback. invoke(Object)
 * takes any Number, for example a Long 7L, narrows it to the int 7 and forwards it.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateIdCallback extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;

    public UpdateIdCallback(Function1<? super Integer, Unit> callback) {
        super(1);
        this.callback = (Function1) callback;
    }


    @Override
    public final Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int id) {
        this.callback.invoke(id);
    }
}
