/*
 * Resume record for LoggedInUserMediaViewModel.loadProfileImages, whose metadata lists four
 * suspension points. Only the view model and one string are kept across suspensions. label tells
 * the function which of the four points it is continuing from. invokeSuspend re-enters the
 * function with this object after storing the resumed value.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel", f = "LoggedInUserMediaViewModel.kt", l = {121, 125, 131, 134}, m = "loadProfileImages")
public final class LoadProfileImagesContinuation extends ContinuationImpl {
    public LoggedInUserMediaViewModel savedViewModel;
    public String savedText;
    public int label;
    public final LoggedInUserMediaViewModel viewModel;
    public Object result;

    public LoadProfileImagesContinuation(LoggedInUserMediaViewModel loggedInUserMediaViewModel, Continuation<? super LoadProfileImagesContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = loggedInUserMediaViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the function reads label and continues instead
        // of restarting.
        this.label |= Integer.MIN_VALUE;
        return LoggedInUserMediaViewModel.access$loadProfileImages(this.viewModel, this);
    }
}
