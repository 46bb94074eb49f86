/*
 * Takes a successful profile result, stores its profile in LoggedInUserViewModel and sets the
 * authentication state to LOADED. It then logs the user out when the first identity of that
 * profile is banned. invoke makes a fresh copy through create and runs invokeSuspend on it at once
 * with Unit, so the body finishes without suspending. Every copy shares the profile result and the
 * view model given at construction.
 */
package app.coroutines;

import app.models.Result;
import app.models.Success;
import io.pellario.tbc.model.NoYes;
import io.pellario.tbc.model.UserIdentity;
import io.pellario.tbc.model.UserProfile;
import io.pellario.tbc.viewmodel.LoggedInUserViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import java.util.List;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserViewModel$getOrCreateProfile$2",
        f = "LoggedInUserViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetOrCreateProfileBannedCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must be a Success, because invokeSuspend casts it without checking and any other Result
    // throws ClassCastException.
    public final Result<UserProfile> profileResult;
    public final LoggedInUserViewModel model;

    public GetOrCreateProfileBannedCheck(LoggedInUserViewModel model, Result<UserProfile> profileResult, Continuation<? super GetOrCreateProfileBannedCheck> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.profileResult = profileResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetOrCreateProfileBannedCheck(model, profileResult, (Continuation<? super GetOrCreateProfileBannedCheck>) continuation);
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        // The first argument must be a CoroutineScope or the cast throws, although create then
        // ignores it.
        return ((GetOrCreateProfileBannedCheck) (Object) create((CoroutineScope) value, (Continuation<?>) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value is a failure; invoke always passes Unit, so on that path
        // nothing is thrown.
        kotlin.ResultKt.throwOnFailure(result);
        UserProfile userProfile = ((Success<UserProfile>) profileResult).getData();
        LoggedInUserViewModel viewModel = model;
        viewModel.setUserProfile(userProfile);
        viewModel.setAuthState(LoadState.LOADED);
        // Reads the profile back through the view model rather than using the local userProfile.
        UserProfile profile = viewModel.getUserProfile();
        List<UserIdentity> identities;
        UserIdentity identity;
        NoYes banned;
        // A null at any step (no profile, no identity list or an empty list) leaves banned null,
        // so there is no logout. Only the first identity is checked.
        if (profile != null && (identities = profile.getUserIdentities()) != null && (identity = kotlin.collections.CollectionsKt.firstOrNull(identities)) != null) {
            banned = identity.getBanned();
        } else {
            banned = null;
        }
        if (banned == NoYes.YES) {
            // An empty argument array, so Timber gets the message with no format arguments.
            Object[] args = Arrays.copyOf(new Object[0], 0);
            timber.log.Timber.d("getOrCreateProfile(): Retrieved loggedInUserProfile - user is banned. Logging out.", args);
            // The flag is set before logout runs.
            viewModel.isBanned().setValue(Boolean.TRUE);
            viewModel.logout();
        }
        return Unit.INSTANCE;
    }
}
