/*
 * Fetches a user's profile image list, and when its first image is set, loads that image's URL. A
 * failed fetch is only logged.
 */
package app.coroutines

import app.models.Success
import io.pellario.tbc.viewmodel.UsersViewModel
import logging.Logger

suspend fun UsersViewModel.loadProfileImageUrlContinuation(userId: String, force: Boolean) {
    when (val job = mediaRepository.getProfileImageList(userId, force)) {
        is Success -> {
            // If the first slot is empty, no URL is fetched and nothing is logged.
            if (job.data.image1UUID != null) {
                fetchProfileImageUrl(userId, job.data.image1UUID!!, force)
            }
        }
        else ->
            Logger.withTag("UsersViewModel").warn(
                "loadProfileImageURL(%s, %s): Failed to refresh profile images", userId, force
            )
    }
}
