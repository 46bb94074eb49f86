/*
 * Holds the saved locals of a suspended ConnectionsViewModel.loadCountries call so that the call
 * can be resumed. When the coroutine machinery resumes it with a value, invokeSuspend stores that
 * value in result, flags suspendState and calls loadCountries again with this object as its
 * continuation.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.ConnectionsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.ConnectionsViewModel",
        f = "ConnectionsViewModel.kt",
        l = {613, 624},
        m = "initializeViewModel"
)
public final class ConnectionsInitContinuation extends ContinuationImpl {
    // Read by loadCountries to pick where to continue; invokeSuspend sets its sign bit on every
    // resume.
    public int suspendState;
    public ConnectionsViewModel viewModel;
    public final ConnectionsViewModel model;
    // The value from the latest resume, left here for loadCountries to read.
    public Object result;

    public ConnectionsInitContinuation(ConnectionsViewModel model, Continuation<? super ConnectionsInitContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        return ConnectionsViewModel.loadCountries(model, this);
    }
}
