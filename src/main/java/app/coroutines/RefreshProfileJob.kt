/*
 * Reloads the logged-in user's profile from the user repository, keyed by the provider and
 * provider user id of its first identity. A missing profile, null identities or an empty list
 * makes it return without doing anything. On success the profile is stored in a separate MainScope
 * coroutine. If that stored profile's first identity is banned, the coroutine posts a
 * ProfileHolder event, waits five seconds and logs out. A failure is only logged.
 */
package app.coroutines

import app.models.Failure
import app.models.Success
import org.greenrobot.eventbus.EventBus
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

class RefreshProfileJob(private val viewModel: LoggedInUserViewModel,
                        private val forceRefresh: Boolean) {
    suspend fun run() {
        val userProfile = viewModel.getUserProfile()
        if (userProfile != null) {
            val identities = userProfile.userIdentities
            if (identities != null) {
                val identity = identities.firstOrNull()
                if (identity != null) {
                    // forceRefresh is passed through unchanged to the repository call.
                    when (val result = viewModel.userRepository.getProfile(identity.provider, identity.providerUserId, forceRefresh)) {
                        is Success -> {
                            Logger2.tree.debug("refreshProfile() Refreshed loggedInUserProfile")
                            // The launch is not awaited, so run() returns before the profile is
                            // set and before any banned-user logout.
                            MainScope().launch {
                                viewModel.setUserProfile(result.data)
                                // The profile is read back after setting, so this checks the newly
                                // loaded data.
                                if (viewModel.getUserProfile()?.userIdentities?.firstOrNull()?.banned == NoYes.YES) {
                                    Logger2.tree.debug("requestProfile(): Retrieved loggedInUserProfile - user has been banned. Logging out.")
                                    viewModel.getUserProfile()?.let {
                                        EventBus.getDefault().post(ProfileHolder(it))
                                        delay(5000)
                                    }
                                    // Logout runs even if the profile became null, though the
                                    // event and the pause are then skipped.
                                    viewModel.logout()
                                }
                            }
                        }
                        is Failure -> {
                            Logger2.tag("LoggedInUserViewModel")
                            Logger2.tree.error("refreshProfile() Load failed")
                        }
                    }
                }

            }
        }
    }
}
