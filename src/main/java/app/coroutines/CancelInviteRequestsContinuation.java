/*
 * Resume record for AccountViewModel.cancelInviteRequests, whose metadata lists one suspension
 * point. result receives the value delivered on resume and label records where execution stopped.
 * invokeSuspend re-enters the function with this object as its continuation.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.AccountViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AccountViewModel", f = "AccountViewModel.kt", l = {453}, m = "cancelInviteRequests")
public final class CancelInviteRequestsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountViewModel viewModel;

    public CancelInviteRequestsContinuation(AccountViewModel accountViewModel, Continuation<? super CancelInviteRequestsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells the re-entered function that this is a resume of existing
        // state.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.access$cancelInviteRequests(this.viewModel, null, null, null, this);
    }
}
