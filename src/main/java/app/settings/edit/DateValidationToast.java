/*
 * Coroutine body that shows a fixed message as a toast using the stored context. invoke builds a
 * fresh instance through create, bound to the given continuation, and runs its invokeSuspend with
 * Unit. Each invocation therefore runs on its own object, carrying over only the context and
 * message.
 */
package app.settings.edit;

import android.content.Context;
import android.widget.Toast;
import app.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.pellario.tbc.ui.settings.edit.EditDateViewKt$validateDate$1", f = "EditDateView.kt", l = {}, m = "invokeSuspend")
public final class DateValidationToast extends SuspendLambda implements Function2 {
    public final Context context;
    public final String message;

    public DateValidationToast(Context context, String message, Continuation<? super DateValidationToast> continuation) {
        // Arity 2 matches invoke(scope, continuation) from Function2.
        super(2, (Continuation) continuation);
        this.context = context;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only context and message are copied into the new
        // instance.
        return (Continuation<Unit>) (Continuation) new DateValidationToast(context, message, (Continuation) continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((DateValidationToast) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c.f.Z(result);
        String message = this.message;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, message, 0).show();
        return Unit.INSTANCE;
    }
}
