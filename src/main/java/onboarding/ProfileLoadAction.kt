/*
 * Without a profile it asks the view model to check authentication; with one it refreshes the
 * referral status for that profile's uuid.
 */
package onboarding

class ProfileLoadAction(
    private val userProfileRef: kotlin.jvm.internal.Ref.ObjectRef<io.pellario.tbc.model.UserProfile?>,
    private val loggedInUserViewModel: io.pellario.tbc.viewmodel.LoggedInUserViewModel?
) : () -> Unit {
    override fun invoke() {
        if (userProfileRef.element == null) {
            loggedInUserViewModel?.checkAuthentication()
        } else {
            userProfileRef.element?.let { loggedInUserViewModel?.refreshReferralStatus(it.uuid) }
        }
    }
}
