/*
 * Saves the progress of a suspended LoggedInUserMediaViewModel.loadProfileQuestions2 call. When
 * resumed, invokeSuspend keeps the incoming value, flags suspendState and calls
 * loadProfileQuestions2 with this object, which lets that function pick up its saved fields and
 * continue.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel",
        f = "LoggedInUserMediaViewModel.kt",
        l = {167, 173, 179, 182},
        m = "loadProfileQuestions"
)
public final class LoadProfileQuestionsContinuation extends ContinuationImpl {
    // A string that survives the suspension for loadProfileQuestions2 to use after resuming.
    public String cursorToken;
    public int suspendState;
    public LoggedInUserMediaViewModel viewModel;
    public final LoggedInUserMediaViewModel model;
    // The most recent resume value, stored for loadProfileQuestions2 to read.
    public Object result;

    public LoadProfileQuestionsContinuation(LoggedInUserMediaViewModel model, Continuation<? super LoadProfileQuestionsContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        return LoggedInUserMediaViewModel.loadProfileQuestions2(model, this);
    }
}
