/*
 * Resume record for AnswersViewModel.loadAnswer, whose metadata lists one suspension point. Across
 * that suspension the function keeps its view model, two strings, the audio recording metadata and
 * an int in the saved fields. result receives the resumed value, and invokeSuspend passes this
 * object back so that loadAnswer can continue.
 */
package app.coroutines;

import io.pellario.tbc.model.AudioRecordingMetaData;
import io.pellario.tbc.viewmodel.AnswersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AnswersViewModel", f = "AnswersViewModel.kt", l = {348}, m = "loadAnswer")
public final class LoadAnswerContinuation extends ContinuationImpl {
    public AnswersViewModel savedViewModel;
    public String savedFirstText;
    public String savedSecondText;
    public AudioRecordingMetaData savedMetaData;
    public int savedInt;
    public int label;
    public final AnswersViewModel viewModel;
    public Object result;

    public LoadAnswerContinuation(AnswersViewModel answersViewModel, Continuation<? super LoadAnswerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = answersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so loadAnswer restores its locals from this
        // object's saved fields.
        this.label |= Integer.MIN_VALUE;
        return AnswersViewModel.access$loadAnswer(this.viewModel, 0, null, null, null, this);
    }
}
