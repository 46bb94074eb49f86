/*
 * Lets CountryCodes decoding skip JSON keys the model does not declare.
 */
package app.cache

import kotlinx.serialization.json.JsonBuilder

object CountryCodesJsonConfig : (JsonBuilder) -> Unit by ({ builder: JsonBuilder ->
    builder.ignoreUnknownKeys = true
})
