package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [UserRepository] `updateProfileInstagram`. */
internal fun profileInstagramUpdate(
    repository: UserRepository,
    profile: UserProfile
): suspend CoroutineScope.() -> InvalidateCacheResource<UserProfile> = {
    persistAndCache(
        type = "updateProfileInstagram",
        loader = { repository.userApi.updateProfileInstagram(profile.id, profile) },
        cache = repository.profileCache,
        key = repository.identityKey(profile),
        ttl = repository.profileCacheTtl,
        mapParameter = { it.profile }
    )
}
