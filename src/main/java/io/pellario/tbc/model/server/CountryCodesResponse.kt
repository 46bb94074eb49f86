/*
 * Serializable reply mapping string keys to country codes alongside an optional message; both
 * fields become null when their keys are absent.
 */
package io.pellario.tbc.model.server

import androidx.compose.runtime.Immutable
import io.pellario.tbc.model.CountryCode
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class CountryCodesResponse(
    val message: String? = null,
    val countryCodes: Map<String, CountryCode>? = null
)
