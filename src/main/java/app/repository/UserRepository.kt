/*
 * Bundles the auth and user APIs with seven disk caches, all built on the helper's
 * storageDirectory, plus the TTL values the network helpers receive. Profile reads go through
 * fetch with caching and identity updates through persistUncached. Helper coroutine classes reach
 * in for userApi, profileCache and identityKey.
 */
package app.repository

import app.cache.CountryCodesCache
import app.cache.LikesCache
import app.cache.LoggedInUserProfileCache
import app.cache.SettingsCache
import app.cache.UserProfileStaticPromptsCache
import app.cache.UserProfileStaticQuestionsCache
import app.cache.UserPublicProfileCache
import app.models.Result
import data.network.fetch
import data.network.persistUncached
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.UserIdentity
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.template.LikeTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.AuthApi
import network.api.UserApi
import java.util.Locale

class UserRepository(
    cacheFactory: HelpPromptStore,
    val authApi: AuthApi,
    val userApi: UserApi
) {

    /**
     * Passed to fetch as cacheMinutes and to persistAndCache as ttlMinutes.
     */
    val profileCacheTtl = 60L
    val profileCache = LoggedInUserProfileCache(cacheFactory.storageDirectory)
    /**
     * Runs on the IO dispatcher and passes useCache = !forceRefresh, so forceRefresh = true asks
     * fetch to bypass the cache. The key has the same "<provider>.<id>" shape as identityKey,
     * which lets AddBlockedIdentityCoroutine write the entry this reads when the provider strings
     * match.
     */
    suspend fun getProfile(provider : OAuthIdentityProvider, providerUserId: String, forceRefresh : Boolean): Result<UserProfile> = withContext(Dispatchers.IO) {
        return@withContext fetch(
            tag = "getProfile",
            block = { userApi.getProfile(provider.toString().lowercase(Locale.ROOT), providerUserId) },
            cache = profileCache,
            cacheMinutes = profileCacheTtl,
            cacheKey = "$provider.$providerUserId",
            useCache = !forceRefresh,
            mapper = { response -> response.profile }
        )
    }

    val identityCacheTtl = 60L
    val identityCache = UserPublicProfileCache(cacheFactory.storageDirectory)

    val appSettingsCacheTtl = 60L
    val appSettingsKey = "appSettings"
    val appSettingsCache = SettingsCache(cacheFactory.storageDirectory)

    /**
     * 10080 × 2 = 20160, which is two weeks when read as minutes like the other TTLs.
     */
    val mediaCacheTtl = 10080L * 2
    val mediaCache = CountryCodesCache(cacheFactory.storageDirectory)


    val blockedIdentityCacheTtl = 180L
    val blockedIdentityCache = UserProfileStaticPromptsCache(cacheFactory.storageDirectory)

    val linkedIdentityCacheTtl = 180L
    val linkedIdentityCache = UserProfileStaticQuestionsCache(cacheFactory.storageDirectory)

    /**
     * Calls persist() on each of the seven caches. updateQuestionUrlCache is declared further
     * down, but it is set once construction finishes, before this can run.
     */
    fun clearCaches() {
        profileCache.persist()
        mediaCache.persist()
        updateQuestionUrlCache.persist()
        appSettingsCache.persist()
        blockedIdentityCache.persist()
        linkedIdentityCache.persist()
        identityCache.persist()
    }

    /** Records a match; the answer holds the conversation it opened (MatchUserJob). */
    suspend fun matchUser(template: LikeTemplate) = MatchUserJob(this, template)()

    suspend fun updateIdentity(identity: UserIdentity): Result<UserIdentity> = withContext(Dispatchers.IO) {
        return@withContext persistUncached(
            tag = "updateIdentity",
            block = { userApi.updateIdentity(identity.uuid, identity) },
            transform =  { response -> response.identity }
        )
    }

    val updateQuestionUrlCache = LikesCache(cacheFactory.storageDirectory)

    // Cache key "<provider>.<providerUserId>" taken from the profile's first identity
    fun identityKey(profile: UserProfile): String {
        // With no identities both parts are null: the provider falls back to "" while
        // providerUserId interpolates as "null", giving ".null".
        val identity = profile.userIdentities.firstOrNull()
        return "${identity?.provider ?: ""}.${identity?.providerUserId}"
    }

    companion object
}
