/*
 * Holds the state of a suspended UserViewModel.loadNextProfileImages2 call. invokeSuspend saves
 * the resumed value, flags suspendState and re-enters loadNextProfileImages2 with this object so
 * that the call continues from where it paused.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.UserViewModel",
        f = "UserViewModel.kt",
        l = {285, 289},
        m = "loadNextProfileImages"
)
public final class LoadNextProfileImagesContinuation extends ContinuationImpl {
    // A string kept across the suspension for loadNextProfileImages2 to use once it resumes.
    public String cursorToken;
    public int suspendState;
    public UserViewModel viewModel;
    public final UserViewModel model;
    // The latest value handed to invokeSuspend, for the resumed function to read.
    public Object result;

    public LoadNextProfileImagesContinuation(UserViewModel model, Continuation<? super LoadNextProfileImagesContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        return UserViewModel.loadNextProfileImages2(model, this);
    }
}
