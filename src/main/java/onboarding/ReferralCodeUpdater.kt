/*
 * Copies each new referral code into the given Compose state.
 */
package onboarding

class ReferralCodeUpdater(
    private val referralCodeState: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(referralCodeUpdate: String) {
        referralCodeState.value = referralCodeUpdate
    }
}
