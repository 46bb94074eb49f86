/*
 * Sends an image list template for userId through the media API's updateProfileImageList via
 * persistAndCache, using the logged-in image list cache, the userId key and imageCacheTtl, the
 * same cache and key form used by MediaRepository.getProfileImageList.
 */
package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.template.UserProfileImageListTemplate

class UpdateProfileImageListJob(
    private val repository: MediaRepository,
    private val userId: String,
    private val template: UserProfileImageListTemplate,
) {
    suspend fun execute() = persistAndCache(
        "updateProfileImageList", {
            repository.mediaService.updateProfileImageList(userId, template)
        }, repository.loggedInImageListCache, userId, repository.imageCacheTtl
    ) { body -> body.profileImageList }
}
