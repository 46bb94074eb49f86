/*
 * Turns a suspending fetch into a Result: the fetched value goes through transform, a non-null
 * outcome becomes Success, a null outcome becomes Failure with EmptyResponseException, and any
 * thrown error becomes Failure via toError. persistAndCache also stamps an expiration time on the
 * entry and stores it in the given cache under key before returning, while persistUncached does
 * neither.
 */
package data.network

import app.cache.PersistentLruCache
import app.error.EmptyResponseException
import logging.Logger2
import expiration.ExpirationAware
import app.failure.toError
import app.models.Failure
import app.models.Result
import app.models.Success
import java.time.LocalDateTime

suspend inline fun <reified R, reified E : ExpirationAware> persistAndCache(
    tag: String,
    noinline block: suspend () -> R,
    cache: PersistentLruCache<E>,
    key: String,
    ttlMinutes: Long,
    transform: (R) -> (E?),
): Result<E> {
    return try {
        val newEntry = transform(block())
        if (newEntry != null) {
            Logger2.info("persist(%s, %s) Succeeded - caching updated data", cache.name, key)
            // Expiry counts from when the response arrives, so a ttlMinutes of 15 on a response at
            // 10:00 expires the entry at 10:15.
            newEntry.expirationDate = LocalDateTime.now().plusMinutes(ttlMinutes)
            cache.put(key, newEntry)  // update the cache with the latest data
            Success(newEntry)
        } else {
            Logger2.info("persist(%s, %s) Empty Response", cache.name, key)
            Failure(EmptyResponseException())
        }
    } catch (e: Throwable) {
        Logger2.error(e, "persist(%s, %s) Error", cache.name, key)
        Failure(e.toError())
    }
}

suspend inline fun <reified R, reified E : Any> persistUncached(
    tag: String,
    noinline block: suspend () -> R,
    transform: (R) -> (E?),
): Result<E> {
    return try {
        val newEntry = transform(block())
        if (newEntry != null) {
            Logger2.info("persist() Successful")
            Success(newEntry)
        } else {
            Logger2.info("persist() Empty Response")
            Failure(EmptyResponseException())
        }
    } catch (e: Throwable) {
        Logger2.error(e, "persist() Error")
        Failure(e.toError())
    }
}
