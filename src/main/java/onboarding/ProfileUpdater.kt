/*
 * Stores the updated profile into the shared Ref, replacing whatever profile it held before.
 */
package onboarding

class ProfileUpdater(
    private val userProfileRef: kotlin.jvm.internal.Ref.ObjectRef<io.pellario.tbc.model.UserProfile?>
) : (io.pellario.tbc.model.UserProfile) -> Unit {
    override fun invoke(updatedProfile: io.pellario.tbc.model.UserProfile) {
        userProfileRef.element = updatedProfile
    }
}
