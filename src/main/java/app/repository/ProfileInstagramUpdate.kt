package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [UserRepository] `updateProfileInstagram`. */
internal fun profileInstagramUpdate(
    repository: UserRepository,
    profile: UserProfile
): suspend CoroutineScope.() -> Result<UserProfile> = {
    persistAndCache(
        tag = "updateProfileInstagram",
        block = { repository.userApi.updateProfileInstagram(profile.uuid, profile) },
        cache = repository.profileCache,
        key = repository.identityKey(profile),
        ttlMinutes = repository.profileCacheTtl,
        transform = { it.profile }
    )
}
