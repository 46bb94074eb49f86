/*
 * Server reply holding an optional message and date tokens, each null when absent from the input.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.DateTokens
import kotlinx.serialization.Serializable

@Serializable
data class DateTokensResponse(
  val message: String? = null,
  val tokens: DateTokens? = null
)
