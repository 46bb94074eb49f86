/*
 * Coroutine body that takes two arguments and does no work: every entry point finishes by
 * returning Unit. The coroutine machinery calls create to get a fresh instance for a new run and
 * then invokeSuspend to run it. invoke is the Function2 entry point and receives the scope and the
 * completion.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultChecks;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AnalyticsViewModel$initializeViewModel$1", f = "AnalyticsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AnalyticsInitializer extends SuspendLambda implements Function2 {
    public AnalyticsInitializer(Continuation<? super AnalyticsInitializer> continuation) {
        // Arity 2 matches the scope and completion arguments that invoke receives.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnalyticsInitializer((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        new AnalyticsInitializer(continuation);
        Unit unit = Unit.INSTANCE;
        ResultChecks.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is passed through ResultChecks.throwOnFailure before Unit is returned.
        ResultChecks.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
