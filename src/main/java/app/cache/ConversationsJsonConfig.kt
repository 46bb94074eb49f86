/*
 * Makes Json skip unknown keys instead of failing the decode.
 */
package app.cache

import kotlinx.serialization.json.JsonBuilder

object ConversationsJsonConfig : (JsonBuilder) -> Unit by ({ builder: JsonBuilder ->
    builder.ignoreUnknownKeys = true
})
