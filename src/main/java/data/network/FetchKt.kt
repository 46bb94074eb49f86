/*
 * Runs a network call and wraps its outcome in a Result. The cached overload returns an unexpired
 * entry without calling the network. Otherwise it fetches, stamps the mapped value with a fresh
 * expiration and stores it, and may fall back to an expired entry if the call throws. The plain
 * overload only maps, logs and wraps.
 */
package data.network

import app.cache.PersistentLruCache
import app.error.EmptyResponseException
import expiration.ExpirationAware
import app.failure.toError
import logging.Logger
import app.models.Failure
import app.models.Result
import app.models.Success
import app.utils.LogUtils
import java.time.LocalDateTime

suspend fun <R, E: ExpirationAware> fetch(
    tag: String,
    block: suspend () -> R,
    cache: PersistentLruCache<E>,
    cacheKey: String,
    cacheMinutes: Long,
    allowStale: Boolean = true,
    useCache: Boolean = true,
    mapper: (R) -> E?
): Result<E> {
    // With useCache false the cache is neither read nor used as a fallback, but a successful fetch
    // is still written to it.
    val cachedData = if (!useCache) {
        null
    } else {
        LogUtils.debug(tag, "fetch(%s, %s) Checking cache", cache.name, cacheKey)

        val cached = cache[cacheKey]

        if (cached != null) {
            // An entry is fresh only when its expirationDate is set and strictly later than now,
            // and a null date counts as expired. Example: an entry expiring at 10:05 is returned
            // at 10:04 but is stale at 10:05.
            if (cached.expirationDate?.isAfter(LocalDateTime.now()) != true) {
                LogUtils.debug(tag, "fetch(%s, %s) Stale Cache Hit (expired %s), trying network fetch", cache.name, cacheKey, cached.expirationDate)
            } else {
                LogUtils.debug(tag, "fetch(%s, %s) Cache Hit", cache.name, cacheKey)
                return Success(cached)
            }
        } else {
            LogUtils.debug(tag, "fetch(%s, %s) Cache Miss", cache.name, cacheKey)
        }

        cached
    }

    return try {
        val response = mapper(block())

        if (response == null) {
            Logger.t(tag, "fetch(%s, %s) Empty Response", cache.name, cacheKey)
            Failure(EmptyResponseException())
        } else {
            Logger.t(tag, "fetch(%s, %s) Network fetch succeeded caching data", cache.name, cacheKey)
            // The mapped object is mutated before caching. Example: cacheMinutes 30 at 10:00 gives
            // an expiration of 10:30.
            response.expirationDate = LocalDateTime.now().plusMinutes(cacheMinutes)
            cache.put(cacheKey, response)
            Success(response)
        }
    } catch (err: Throwable) {
        LogUtils.warn(tag, "fetch(%s, %s) Error", err, cache.name, cacheKey)
        // Only thrown errors reach this fallback; an empty mapped response returns Failure
        // directly.
        if (cachedData != null && allowStale) {
            LogUtils.debug(tag, "fetch(%s, %s) Network fetch failed, returning stale cached data", cache.name, cacheKey)
            Success(cachedData)
        } else {
            val error = err.toError()
            Failure(error)
        }
    }
}

suspend fun <R, E> fetch(tag: String, block: suspend () -> R, mapper: (R) -> E?): Result<E> {
    return try {
        val response = mapper(block())

        if (response == null) {
            Logger.t(tag, "fetch() Empty Response")
            return Failure(EmptyResponseException())
        }

        Logger.t(tag, "fetch() Network fetch succeeded")
        Success(response)
    } catch (err: Throwable) {
        Logger.t(tag, "fetch() Error", err)
        val error = err.toError()
        Failure(error)
    }
}
