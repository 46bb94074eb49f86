/*
 * Makes decoding skip JSON keys that have no matching property.
 */
package data.network

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
