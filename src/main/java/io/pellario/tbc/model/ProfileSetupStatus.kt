/*
 * Names the profile setup steps, from NOT_STARTED through image, prompt and question selection to
 * COMPLETE, each serialized as one letter.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProfileSetupStatus {
    @SerialName("N")
    NOT_STARTED,
    @SerialName("I")
    IMAGE_SELECTION,
    @SerialName("S")
    IMAGES_SELECTED,
    @SerialName("P")
    PROMPT_SELECTION,
    @SerialName("Q")
    QUESTION_SELECTION,
    @SerialName("C")
    COMPLETE
}
