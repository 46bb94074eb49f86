/*
 * Resume record for UserViewModel.updateNextProfileQuestion, whose metadata lists one suspension
 * point. While suspended the function keeps its view model, one string, the audio recording
 * metadata and an int in the saved fields. label marks the point reached, and invokeSuspend
 * re-enters the function with this object.
 */
package app.coroutines;

import io.pellario.tbc.model.AudioRecordingMetaData;
import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.UserViewModel", f = "UserViewModel.kt", l = {610}, m = "updateNextProfileQuestion")
public final class UpdateNextProfileQuestionContinuation extends ContinuationImpl {
    public UserViewModel savedViewModel;
    public String savedText;
    public AudioRecordingMetaData savedMetaData;
    public int savedInt;
    public int label;
    public final UserViewModel viewModel;
    public Object result;

    public UpdateNextProfileQuestionContinuation(UserViewModel userViewModel, Continuation<? super UpdateNextProfileQuestionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so updateNextProfileQuestion continues from label using the
        // saved fields.
        this.label |= Integer.MIN_VALUE;
        return UserViewModel.access$updateNextProfileQuestion(this.viewModel, 0, null, this);
    }
}
