/*
 * Holds a suspended LoggedInUserMediaViewModel.updateQuestion2 call between suspension points. The
 * question id and the audio recording metadata live in fields while the call is paused. When it
 * resumes, invokeSuspend saves the value, flags suspendState and calls updateQuestion2 with this
 * continuation.
 */
package app.coroutines;

import io.pellario.tbc.model.AudioRecordingMetaData;
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel",
        f = "LoggedInUserMediaViewModel.kt",
        l = 316,
        m = "updateQuestion"
)
public final class UpdateQuestionContinuation2 extends ContinuationImpl {
    public String questionId;
    public AudioRecordingMetaData answerMetaData;
    public int suspendState;
    /**
     * An extra int state slot, kept beside suspendState for updateQuestion2.
     */
    public int labelState;
    public LoggedInUserMediaViewModel viewModel;
    public final LoggedInUserMediaViewModel model;
    public Object result;

    public UpdateQuestionContinuation2(LoggedInUserMediaViewModel model, Continuation<? super UpdateQuestionContinuation2> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        // Zero and null replace the ordinary arguments, so the resumed updateQuestion2 must take
        // the question id and metadata from this object's fields.
        return LoggedInUserMediaViewModel.updateQuestion2(model, 0, null, this);
    }
}
