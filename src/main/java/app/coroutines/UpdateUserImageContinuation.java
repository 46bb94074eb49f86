/*
 * Saves a paused UserViewModel.updateImage3 call. The image id and URL are kept in fields while it
 * is suspended. invokeSuspend stores the resume value, flags suspendState and calls updateImage3
 * again with this object.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.UserViewModel",
        f = "UserViewModel.kt",
        l = 448,
        m = "updateImage"
)
public final class UpdateUserImageContinuation extends ContinuationImpl {
    public String imageId;
    public String imageUrl;
    public int suspendState;
    /**
     * A second int state slot, kept alongside suspendState for updateImage3.
     */
    public int labelState;
    public UserViewModel viewModel;
    public final UserViewModel model;
    public Object result;

    public UpdateUserImageContinuation(UserViewModel model, Continuation<? super UpdateUserImageContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        // Zero and null take the place of real arguments; the resumed call reads its inputs from
        // the fields here.
        return UserViewModel.updateImage3(model, 0, null, this);
    }
}
