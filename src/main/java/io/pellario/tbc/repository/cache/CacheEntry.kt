/*
 * Pairs a string key with a value of any serializable type.
 */
package io.pellario.tbc.repository.cache

import kotlinx.serialization.Serializable

@Serializable
class CacheEntry<V>(val key: String, val value: V)
