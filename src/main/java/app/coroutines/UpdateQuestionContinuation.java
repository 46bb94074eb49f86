/*
 * Resume record for UserViewModel.updateQuestion, whose metadata lists one suspension point.
 * Across the suspension it carries the view model, one string, the audio recording metadata and an
 * int. result receives the resumed value, and invokeSuspend gives this object back to the
 * function.
 */
package app.coroutines;

import io.pellario.tbc.model.AudioRecordingMetaData;
import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.UserViewModel", f = "UserViewModel.kt", l = {564}, m = "updateQuestion")
public final class UpdateQuestionContinuation extends ContinuationImpl {
    public UserViewModel savedViewModel;
    public String savedText;
    public AudioRecordingMetaData savedMetaData;
    public int savedInt;
    public int label;
    public final UserViewModel viewModel;
    public Object result;

    public UpdateQuestionContinuation(UserViewModel userViewModel, Continuation<? super UpdateQuestionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so updateQuestion restores its state from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return UserViewModel.access$updateQuestion(this.viewModel, 0, null, this);
    }
}
