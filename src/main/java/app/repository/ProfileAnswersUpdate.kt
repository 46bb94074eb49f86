package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [UserRepository] `updateProfileAnswers`. */
internal fun profileAnswersUpdate(
    repository: UserRepository,
    profile: UserProfile
): suspend CoroutineScope.() -> Result<UserProfile> = {
    persistAndCache(
        tag = "updateProfileAnswers",
        block = { repository.userApi.updateProfileAnswers(profile.uuid, profile) },
        cache = repository.profileCache,
        key = repository.identityKey(profile),
        ttlMinutes = repository.profileCacheTtl,
        transform = { it.profile }
    )
}
