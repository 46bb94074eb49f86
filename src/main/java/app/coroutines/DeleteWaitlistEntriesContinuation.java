/*
 * Resume record for AccountViewModel.deleteWaitlistEntries, whose metadata lists one suspension
 * point. The value delivered on resume goes into result and the position into label. invokeSuspend
 * feeds this object back to the function so it can continue.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.AccountViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AccountViewModel", f = "AccountViewModel.kt", l = {473}, m = "deleteWaitlistEntries")
public final class DeleteWaitlistEntriesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountViewModel viewModel;

    public DeleteWaitlistEntriesContinuation(AccountViewModel accountViewModel, Continuation<? super DeleteWaitlistEntriesContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks a resume rather than a fresh call into the function.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.access$deleteWaitlistEntries(this.viewModel, null, this);
    }
}
