/*
 * Coroutine body that hands its context and the INVALID_DATE string resource to b5.a_2.k. invoke
 * builds a fresh instance through create, bound to the given continuation, and runs invokeSuspend
 * with Unit. The result of that body is always Unit.
 */
package app.settings.edit;

import android.content.Context;
import app.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.pellario.tbc.ui.settings.edit.EditDateViewKt$validateDate$2", f = "EditDateView.kt", l = {}, m = "invokeSuspend")
public final class InvalidDateNotifier extends SuspendLambda implements Function2 {
    public final Context context;

    public InvalidDateNotifier(Context context, Continuation<? super InvalidDateNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the context is copied.
        return (Continuation<Unit>) (Continuation) new InvalidDateNotifier(context, (Continuation) continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((InvalidDateNotifier) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c.f.Z(result);
        Context context = this.context;
        // The same context is passed twice, along with the resource id and 0.
        b5.a_2.k(this.context, io.pellario.tbc.R.string.INVALID_DATE, context, 0);
        return Unit.INSTANCE;
    }
}
