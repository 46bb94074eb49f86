package app.repository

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
): suspend CoroutineScope.() -> Fetch<S3URL> = {
    fetch(
        type = "getProfileImageURL",
        fetch = { repository.mediaService.getProfileImageMedia(userId, imageSize, HttpMethod.GET) },
        cache = if (useLargeImage) repository.loggedInMediaUrlCache else repository.mediaUrlCache,
        key = "profile.image.$userId.$imageSize",
        ttl = 0L,
        mapParameter = { it.message?.let { url -> S3URL(url) } }
    )
}
