package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL
import kotlinx.coroutines.CoroutineScope
import network.api.HttpMethod

/** Coroutine body of [MediaRepository] `getProfileImageURL`. */
internal fun profileImageUrlFetch(
    repository: MediaRepository,
    userId: String,
    imageSize: String,
    useLargeImage: Boolean
): suspend CoroutineScope.() -> Result<S3URL> = {
    fetch(
        tag = "getProfileImageURL",
        block = { repository.mediaService.getProfileImageMedia(userId, imageSize, HttpMethod.GET) },
        cache = if (useLargeImage) repository.loggedInMediaUrlCache else repository.mediaUrlCache,
        cacheKey = "profile.image.$userId.$imageSize",
        cacheMinutes = 0L,
        mapper = { it.message?.let { url -> S3URL(url) } }
    )
}
