/*
 * Carries a suspended LoggedInUserMediaViewModel.updateImage2 call across its suspension. The
 * image id and image URL are kept in fields while the call waits. On resume, invokeSuspend stores
 * the value, flags suspendState and calls updateImage2 again with this continuation.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel",
        f = "LoggedInUserMediaViewModel.kt",
        l = 264,
        m = "updateImage"
)
public final class UpdateImageContinuation extends ContinuationImpl {
    public String imageId;
    public String imageUrl;
    public int suspendState;
    /**
     * A second int state slot, kept next to suspendState for updateImage2.
     */
    public int labelState;
    public LoggedInUserMediaViewModel viewModel;
    public final LoggedInUserMediaViewModel model;
    public Object result;

    public UpdateImageContinuation(LoggedInUserMediaViewModel model, Continuation<? super UpdateImageContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        // The zero and the null stand in for the normal arguments, so the resumed updateImage2 has
        // to rely on this object's fields.
        return LoggedInUserMediaViewModel.updateImage2(model, 0, null, this);
    }
}
