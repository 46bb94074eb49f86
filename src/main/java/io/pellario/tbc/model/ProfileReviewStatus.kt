/*
 * Lists the review states of a profile, each serialized as a single letter; COMPLETE is stored as
 * Y, not C.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProfileReviewStatus {
    @SerialName("N")
    NOT_REVIEWED,
    @SerialName("U")
    UPDATES_REQUIRED,
    @SerialName("R")
    RE_REVIEW,
    @SerialName("I")
    INDEFINITE_HOLD,
    @SerialName("H")
    HOLD,
    @SerialName("Y")
    COMPLETE,
}
