/*
 * Holds up to maxSize values in an in-memory LRU map and mirrors it to "<name>.cache" in
 * cacheDirectory. The constructor loads that file through decoder when it is readable. After that,
 * put and get touch only memory, clear also deletes the file, and only persist writes the map back
 * through encoder. Under EXPIRE_AFTER_TIME, get discards values past their expirationDate.
 */
package app.cache

import androidx.collection.LruCache
import expiration.ExpirationAware
import io.pellario.tbc.repository.cache.CacheEntry
import io.pellario.tbc.repository.cache.CacheEntryList
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import logging.Logger

abstract class PersistentLruCache<T : ExpirationAware>(
    val name: String,
    maxSize: Int,
    cacheDirectory: File,
    private val cachePolicy: CachePolicy,
    val encoder: (CacheEntryList<T>) -> String,
    val decoder: (String) -> CacheEntryList<T>,
) {
    /**
     * The map counts entries rather than bytes, so maxSize is an entry limit, and a put into a
     * full map evicts the least recently used key.
     */
    private val cache = LruCache<String, T>(maxSize)
    private val file = File(cacheDirectory, "$name.cache")

    init {
        when {
            file.exists() && file.canRead() -> {
                Logger.i("Initializing cache file from disk [$file]")
                loadFromDisk()
            }
        }
    }

    private fun loadFromDisk() {
        try {
            file.reader(Charsets.UTF_8).use { reader ->
                val content = reader.readText()
                // Decoding finishes before any put, so a malformed file leaves the cache empty,
                // and entries beyond maxSize evict earlier ones as they load.
                val files = decoder(content)

                files.entries.forEach { entry ->
                    cache.put(entry.key, entry.value)
                }

                Logger.i("Loaded ${files.entries.size} from disk")
            }
        } catch (e: Throwable) {
            Logger.tag("KotlinCache")
            Logger.e("Failed to load cache from disk", e)
        }
    }

    fun clear() {
        cache.evictAll()
        if (file.exists()) {
            file.delete()
        }
    }

    operator fun get(key: String): T? =
        cache[key]?.let { value ->
            when (cachePolicy) {
                CachePolicy.EXPIRE_AFTER_TIME -> value.takeIf {
                    // A null expirationDate never expires; with one at 10:00, a get at 10:01 fails
                    // this check and the key is removed.
                    value.expirationDate?.let { LocalDateTime.now() < it } ?: true
                }

                CachePolicy.INFINITE -> value
            } ?: run {
                cache.remove(key)

                null
            }
        }

    fun persist() {
        val values = ArrayList<CacheEntry<T>>()

        // The snapshot runs from least to most recently used, so reloading with put in the same
        // order restores that order.
        cache.snapshot().forEach { (key, value) ->
            values.add(CacheEntry(key, value))
        }

        Logger.i("persistCache() Writing to $file")
        val data = encoder(CacheEntryList(values))

        // Opening the stream is not guarded; only write and close failures are logged
        val stream = FileOutputStream(file)
        try {
            stream.use { it.write(data.toByteArray(Charsets.UTF_8)) }
        } catch (e: Throwable) {
            Logger.tag("FileUtils")
            Logger.e("Failed to save file ${file.name}", e)
        }

        Logger.i("persistCache() Write to $file complete")
    }

    fun put(key: String, value: T?) {
        when {
            // A null value deletes the key instead of storing it.
            value != null -> cache.put(key, value)
            else -> cache.remove(key)
        }
    }

    companion object
}
