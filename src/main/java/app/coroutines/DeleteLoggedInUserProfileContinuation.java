/*
 * Resume record for AccountViewModel.deleteLoggedInUserProfile, whose metadata lists three
 * suspension points. Between suspensions the function keeps its locals in the saved fields: view
 * model, deletion reason, text, profile and identity. label selects which of the three points to
 * continue from, and result holds the value delivered on resume. invokeSuspend hands this object
 * back to the function.
 */
package app.coroutines;

import io.pellario.tbc.model.DeleteProfileReason;
import io.pellario.tbc.model.UserIdentity;
import io.pellario.tbc.model.UserProfile;
import io.pellario.tbc.viewmodel.AccountViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.pellario.tbc.viewmodel.AccountViewModel", f = "AccountViewModel.kt", l = {584, 595, 605}, m = "deleteLoggedInUserProfile")
public final class DeleteLoggedInUserProfileContinuation extends ContinuationImpl {
    public AccountViewModel savedViewModel;
    public DeleteProfileReason savedReason;
    public String savedText;
    public UserProfile savedProfile;
    public UserIdentity savedIdentity;
    public int label;
    public final AccountViewModel viewModel;
    public Object result;

    public DeleteLoggedInUserProfileContinuation(AccountViewModel accountViewModel, Continuation<? super DeleteLoggedInUserProfileContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the function continues from label and does not
        // allocate a new record.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.access$deleteLoggedInUserProfile(this.viewModel, null, null, null, this);
    }
}
