/*
 * Keeps the saved state of a paused UserViewModel.loadProfileQuestions3 call. invokeSuspend
 * records the resume value, flags suspendState and re-enters loadProfileQuestions3 with this
 * object so that the call goes on from where it stopped.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.UserViewModel",
        f = "UserViewModel.kt",
        l = {324, 327, 334, 337},
        m = "loadProfileQuestions"
)
public final class LoadProfileQuestionsContinuation2 extends ContinuationImpl {
    // A string that stays here across the suspension for loadProfileQuestions3 to read.
    public String cursorToken;
    public int suspendState;
    public UserViewModel viewModel;
    public final UserViewModel model;
    // The value from the latest resume, waiting for loadProfileQuestions3.
    public Object result;

    public LoadProfileQuestionsContinuation2(UserViewModel model, Continuation<? super LoadProfileQuestionsContinuation2> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        return UserViewModel.loadProfileQuestions3(model, this);
    }
}
