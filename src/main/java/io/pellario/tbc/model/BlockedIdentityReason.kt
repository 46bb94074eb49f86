/*
 * Lists reasons for blocking an identity as an enum that implements Option and serializes each
 * entry as a one-letter code. The companion serves as the OptionType and turns a reason into that
 * same code through rawValue. label and filterLabel resolve Compose string resources, so they must
 * run inside a composable.
 */
package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.OptionType
import options.Option

@Serializable
enum class BlockedIdentityReason(
): Option{
    @SerialName("P")
    PHOTO_CONTENT,
    @SerialName("A")
    AUDIO_CONTENT,
    @SerialName("C")
    CHAT_MESSAGES,
    @SerialName("S")
    SPAM_PROFILE,
    @SerialName("O")
    OTHER,
    @SerialName("D")
    DATE_ARRANGED,
    @SerialName("N")
    NO_REASON,
    @SerialName("M")
    MIRROR,
    ;

    /**
     * This companion only encodes; it has no reverse lookup from a code back to a reason.
     */
    companion object: OptionType {
        override fun rawValue(option: Option): String {
            // The cast throws ClassCastException for any other Option. Each code must
            // stay equal to its entry's SerialName so both encodings agree.
            return when (option as BlockedIdentityReason) {
                PHOTO_CONTENT -> "P"
                AUDIO_CONTENT -> "A"
                CHAT_MESSAGES -> "C"
                SPAM_PROFILE -> "S"
                OTHER -> "O"
                DATE_ARRANGED -> "D"
                NO_REASON -> "N"
                MIRROR -> "M"
            }
        }

    }

    // Reasons without a user-facing label yield an empty string
    @Composable
    override fun label(): String = when (this) {
        PHOTO_CONTENT -> stringResource(R.string.BLOCKED_REASON_PHOTOS)
        AUDIO_CONTENT -> stringResource(R.string.BLOCKED_REASON_AUDIO)
        CHAT_MESSAGES -> stringResource(R.string.BLOCKED_REASON_MESSAGES)
        SPAM_PROFILE -> stringResource(R.string.BLOCKED_REASON_SPAM)
        OTHER -> stringResource(R.string.OTHER)
        else -> ""
    }

    /**
     * Filter text matches label, so the unlabeled reasons are blank here too.
     */
    @Composable
    override fun filterLabel(): String = label()
}
