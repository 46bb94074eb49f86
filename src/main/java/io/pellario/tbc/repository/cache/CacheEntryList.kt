/*
 * Wraps a list of cache entries so they serialize as one object.
 */
package io.pellario.tbc.repository.cache

import kotlinx.serialization.Serializable

@Serializable
class CacheEntryList<V>(val entries: List<CacheEntry<V>>)
