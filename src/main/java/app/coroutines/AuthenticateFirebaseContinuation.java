/*
 * Resume record for the suspend function authenticateUsingFirebaseAuthToken on
 * FirebaseAuthViewModel, whose metadata lists one suspension point. It holds the value delivered
 * on resume and the state label. Its invokeSuspend passes this object back into that function,
 * which continues from the stored label.
 */
package app.coroutines;

import io.pellario.tbc.viewmodel.FirebaseAuthViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.FirebaseAuthViewModel", f = "FirebaseAuthViewModel.kt", l = {198}, m = "authenticateUsingFirebaseAuthToken")
public final class AuthenticateFirebaseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FirebaseAuthViewModel viewModel;

    public AuthenticateFirebaseContinuation(FirebaseAuthViewModel firebaseAuthViewModel, Continuation<? super AuthenticateFirebaseContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = firebaseAuthViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so the function reuses the state in
        // this object and does not start over.
        this.label |= Integer.MIN_VALUE;
        return FirebaseAuthViewModel.access$authenticateUsingFirebaseAuthToken(this.viewModel, null, this);
    }
}
