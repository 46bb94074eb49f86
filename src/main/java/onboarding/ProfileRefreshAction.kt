/*
 * Reloads the profile whose uuid the shared reference holds when invoked; a null reference or view
 * model means nothing happens.
 */
package onboarding

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import kotlin.jvm.internal.Ref

class ProfileRefreshAction(
    val userProfileRef: Ref.ObjectRef<UserProfile?>,
    private val viewModel: LoggedInUserMediaViewModel?,
) : () -> Unit {

    override fun invoke() {
        userProfileRef.element?.let {
            viewModel?.loadProfile(it.uuid)
        }
    }
}
