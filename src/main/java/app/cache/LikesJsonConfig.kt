/*
 * Lets Likes decoding skip JSON keys the model does not declare.
 */
package app.cache

import kotlinx.serialization.json.JsonBuilder

object LikesJsonConfig : (JsonBuilder) -> Unit by ({ builder: JsonBuilder ->
    builder.ignoreUnknownKeys = true
})
