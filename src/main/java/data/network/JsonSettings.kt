/*
 * Configures kotlinx Json builders to skip unknown keys instead of failing on them.
 */
package data.network

import kotlinx.serialization.json.JsonBuilder

object JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
