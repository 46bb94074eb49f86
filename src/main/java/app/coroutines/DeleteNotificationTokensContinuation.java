/*
 * Resume record for AccountViewModel.deleteNotificationTokens, whose metadata lists one suspension
 * point. result stores the resume value and label stores the position reached. invokeSuspend
 * re-enters the function with this object, so it continues where it suspended.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.AccountViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AccountViewModel", f = "AccountViewModel.kt", l = {555}, m = "deleteNotificationTokens")
public final class DeleteNotificationTokensContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountViewModel viewModel;

    public DeleteNotificationTokensContinuation(AccountViewModel accountViewModel, Continuation<? super DeleteNotificationTokensContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label identifies this object as an in-progress resume for the called
        // function.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.access$deleteNotificationTokens(this.viewModel, null, this);
    }
}
