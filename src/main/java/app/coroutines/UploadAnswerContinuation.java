/*
 * Resume record for AnswersViewModel.uploadAnswer, whose metadata lists three suspension points.
 * Between them the function keeps an object, three strings, a file, an int and a network audio
 * file in the saved fields. label tells the function which point to continue from, and
 * invokeSuspend re-enters it with this object.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.AnswersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.models.NetworkAudioFile;

import java.io.File;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AnswersViewModel", f = "AnswersViewModel.kt", l = {427, 434, 443}, m = "uploadAnswer")
public final class UploadAnswerContinuation extends ContinuationImpl {
    public Object savedObject;
    public String savedFirstText;
    public File savedFile;
    public int savedInt;
    public NetworkAudioFile savedAudioFile;
    public String savedSecondText;
    public String savedThirdText;
    public final AnswersViewModel viewModel;
    public Object result;
    public int label;

    public UploadAnswerContinuation(AnswersViewModel answersViewModel, Continuation<? super UploadAnswerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = answersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so uploadAnswer reads label and picks up at the right
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return AnswersViewModel.access$uploadAnswer(this.viewModel, null, null, 0, null, null, this);
    }
}
