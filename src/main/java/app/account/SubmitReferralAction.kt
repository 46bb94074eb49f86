/*
 * Function object that launches CreateReferralStatusCoroutine in the view model's scope with the
 * profile UUID; a null profile or UUID does nothing.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutines.CreateReferralStatusCoroutine
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch

class SubmitReferralAction(
    private val profile: UserProfile?,
    private val model: LoggedInUserViewModel,
    private val referralCode: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        profile?.uuid?.let { userUUID ->
            val code = referralCode.value
            // The code is read at invoke time, so the latest state value is sent.
            model.viewModelScope.launch { model.CreateReferralStatusCoroutine(userUUID, code) }
        }
    }
}
