/*
 * Serializable request to delete a profile, giving a reason code and an optional free-text reason.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.DeleteProfileReason
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProfileTemplate(
    val profileUUID: String,
    val reasonCode: DeleteProfileReason,
    val reason: String?

)
