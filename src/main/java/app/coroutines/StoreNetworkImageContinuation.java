/*
 * Resume record for UsersViewModel.storeNetworkImage, whose metadata lists one suspension point.
 * Across the suspension it keeps the view model, two strings and a boolean. Unlike the other
 * records here, invokeSuspend calls the public storeNetworkImage directly, passing this object as
 * its continuation.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UsersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.UsersViewModel", f = "UsersViewModel.kt", l = {57}, m = "storeNetworkImage")
public final class StoreNetworkImageContinuation extends ContinuationImpl {
    public UsersViewModel savedViewModel;
    public String savedFirstText;
    public String savedSecondText;
    public int label;
    public boolean savedFlag;
    public final UsersViewModel viewModel;
    public Object result;

    public StoreNetworkImageContinuation(UsersViewModel usersViewModel, Continuation<? super StoreNetworkImageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = usersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells storeNetworkImage that it is resuming from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.storeNetworkImage(null, null, this, false);
    }
}
