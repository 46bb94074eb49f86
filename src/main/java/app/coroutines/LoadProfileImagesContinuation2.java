/*
 * Stores the state of a suspended UserViewModel.loadProfileImages3 call between suspension points.
 * invokeSuspend keeps the resumed value, flags suspendState and calls loadProfileImages3 again
 * with this object as the continuation.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.UserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.UserViewModel",
        f = "UserViewModel.kt",
        l = {247, 251, 258, 261},
        m = "loadProfileImages"
)
public final class LoadProfileImagesContinuation2 extends ContinuationImpl {
    // A string kept while the call is suspended, for loadProfileImages3 to use after resuming.
    public String cursorToken;
    public int suspendState;
    public UserViewModel viewModel;
    public final UserViewModel model;
    // The value of the latest resume, left for loadProfileImages3.
    public Object result;

    public LoadProfileImagesContinuation2(UserViewModel model, Continuation<? super LoadProfileImagesContinuation2> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        return UserViewModel.loadProfileImages3(model, this);
    }
}
