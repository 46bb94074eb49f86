package app.coroutines;

import io.pellario.tbc.model.OAuthIdentityProvider;
import io.pellario.tbc.model.template.UserIdentityTemplate;
import io.pellario.tbc.viewmodel.LoggedInUserViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Saved frame for getOrCreateProfile, which has ten suspension points, the most of any frame here.
 */
@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserViewModel",
        f = "LoggedInUserViewModel.kt",
        l = {202, 224, 240, 244, 265, 287, 333, 348, 359, 405},
        m = "getOrCreateProfile"
)
public final class GetOrCreateProfileContinuation extends ContinuationImpl {
    // The provider, token and template are held across every suspension.
    public OAuthIdentityProvider identityProvider;
    public String identityToken;
    public UserIdentityTemplate identityTemplate;
    public int suspendState;
    public LoggedInUserViewModel viewModel;
    public final LoggedInUserViewModel model;
    public Object result;
    // A second result slot, separate from result, kept between suspensions.
    public Object pendingResult;

    public GetOrCreateProfileContinuation(LoggedInUserViewModel model, Continuation<? super GetOrCreateProfileContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumed call so the suspend function continues from the saved state
        suspendState |= Integer.MIN_VALUE;
        // The first and third arguments are passed as null on every resume.
        return LoggedInUserViewModel.getOrCreateProfile2(null, model, null, this);
    }
}
