/*
 * Asks the media service to create a profile image list for one user and returns the mapped list,
 * passing fetch the logged-in image list cache keyed by that user id.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.template.UserProfileImageListTemplate

suspend fun createProfileImageListCoroutine(
    repository: MediaRepository,
    userId: String,
): Result<UserProfileImageList> {
    // Only the user id is filled in; the other six fields stay null.
    val template = UserProfileImageListTemplate(userId, null, null, null, null, null, null)
    return fetch(
        tag = "createProfileImageList",
        block = { repository.mediaService.createProfileImageList(template) },
        cache = repository.loggedInImageListCache,
        cacheKey = userId,
        cacheMinutes = repository.imageCacheTtl,
        mapper = { it.profileImageList },
    )
}
