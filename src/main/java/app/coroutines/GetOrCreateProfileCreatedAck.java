/*
 * Records a newly created profile. It logs the success at info level, stores the profile from a
 * successful result in LoggedInUserViewModel and sets the authentication state to LOADED. invoke
 * copies the lambda through create and runs invokeSuspend on the copy right away with Unit, so the
 * body completes in one pass without suspending. The result and the view model are fixed at
 * construction and passed to each copy.
 */
package app.coroutines;

import app.models.Result;
import app.models.Success;
import io.pellario.tbc.model.UserProfile;
import io.pellario.tbc.viewmodel.LoggedInUserViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;

@DebugMetadata(
        c = "io.pellario.tbc.viewmodel.LoggedInUserViewModel$getOrCreateProfile$5",
        f = "LoggedInUserViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetOrCreateProfileCreatedAck extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must be a Success; the unchecked cast in invokeSuspend throws ClassCastException for any
    // other Result.
    public final Result<UserProfile> profileResult;
    public final LoggedInUserViewModel model;

    public GetOrCreateProfileCreatedAck(LoggedInUserViewModel model, Result<UserProfile> profileResult, Continuation<? super GetOrCreateProfileCreatedAck> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.profileResult = profileResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetOrCreateProfileCreatedAck(model, profileResult, (Continuation<? super GetOrCreateProfileCreatedAck>) continuation);
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        // The first argument is cast to CoroutineScope and must be one, even though create does
        // not use it.
        return ((GetOrCreateProfileCreatedAck) (Object) create((CoroutineScope) value, (Continuation<?>) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws only if the resume value is a failure, which cannot happen through invoke because
        // it passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        // An empty argument array means Timber logs the message with no format arguments.
        Object[] args = Arrays.copyOf(new Object[0], 0);
        timber.log.Timber.i("getOrCreateProfile() Created new profile successfully.", args);
        UserProfile userProfile = ((Success<UserProfile>) profileResult).getData();
        LoggedInUserViewModel viewModel = model;
        viewModel.setUserProfile(userProfile);
        viewModel.setAuthState(LoadState.LOADED);
        return Unit.INSTANCE;
    }
}
