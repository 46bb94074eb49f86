/*
 * Carries a suspended EventAnswersViewModel.downloadAnswer call across its suspension. The
 * question id, answer text, answer key and recording metadata stay in fields while the call is
 * paused. On resume, invokeSuspend stores the value, flags suspendState and calls downloadAnswer
 * again with this continuation.
 */
package app.coroutines;

import io.pellario.tbc.model.AudioRecordingMetaData;
import io.pellario.tbc.viewmodel.EventAnswersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.EventAnswersViewModel",
        f = "EventAnswersViewModel.kt",
        l = 369,
        m = "loadAnswer"
)
public final class LoadAnswerContinuation2 extends ContinuationImpl {
    public String questionId;
    public String answerText;
    public String answerKey;
    public int suspendState;
    /**
     * A second int state slot, kept alongside suspendState for downloadAnswer.
     */
    public int labelState;
    public EventAnswersViewModel viewModel;
    public AudioRecordingMetaData answerMetaData;
    public final EventAnswersViewModel model;
    public Object result;

    public LoadAnswerContinuation2(EventAnswersViewModel model, Continuation<? super LoadAnswerContinuation2> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        // Zero and nulls fill the ordinary parameters, so after resuming downloadAnswer can only
        // get its inputs from this object's fields.
        return EventAnswersViewModel.downloadAnswer(model, 0, null, null, null, null, this);
    }
}
