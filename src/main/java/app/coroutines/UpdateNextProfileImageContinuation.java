/*
 * Resume record for UserViewModel.updateNextProfileImage, whose metadata lists one suspension
 * point. The function keeps its view model, two strings and an int in the saved fields while
 * suspended. result holds the resumed value, and invokeSuspend passes this object back so
 * execution continues.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.UserViewModel", f = "UserViewModel.kt", l = {512}, m = "updateNextProfileImage")
public final class UpdateNextProfileImageContinuation extends ContinuationImpl {
    public UserViewModel savedViewModel;
    public String savedFirstText;
    public String savedSecondText;
    public int savedInt;
    public int label;
    public final UserViewModel viewModel;
    public Object result;

    public UpdateNextProfileImageContinuation(UserViewModel userViewModel, Continuation<? super UpdateNextProfileImageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the function takes its state from this object's
        // saved fields.
        this.label |= Integer.MIN_VALUE;
        return UserViewModel.access$updateNextProfileImage(this.viewModel, 0, null, this);
    }
}
