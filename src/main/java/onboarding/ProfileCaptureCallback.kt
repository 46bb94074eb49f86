/*
 * Stores each profile it receives in the shared reference, replacing the previous one.
 */
package onboarding

import io.pellario.tbc.model.UserProfile
import kotlin.jvm.internal.Ref

class ProfileCaptureCallback(val profileRef: Ref.ObjectRef<UserProfile?>) : (UserProfile) -> Unit {
    override fun invoke(updatedProfile: UserProfile) {
        profileRef.element = updatedProfile
    }
}
