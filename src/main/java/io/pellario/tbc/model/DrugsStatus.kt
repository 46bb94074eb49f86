/*
 * Lists four drug-use answers, each serialized as a one-letter code, and supplies their localized
 * text: label for the answer itself and filterLabel, which shows UNDISCLOSED as open to all. The
 * companion maps answers to and from the same letters, so rawValue, fromRawValue and the
 * SerialName values must stay in step.
 */
package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import options.Option
import options.OptionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DrugsStatus : Option {
    @SerialName("Y")
    YES,

    @SerialName("S")
    SOMETIMES,

    @SerialName("N")
    NO,

    @SerialName("U")
    UNDISCLOSED;

    @Composable
    override fun label(): String {
        return when (this) {
            YES -> stringResource(R.string.YES)
            SOMETIMES -> stringResource(R.string.SOMETIMES)
            NO -> stringResource(R.string.NO)
            UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
        }
    }
    @Composable
    override fun filterLabel(): String {
        return when (this) {
            UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
            else -> label()
        }
    }

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // The cast requires a DrugsStatus, and any other Option throws ClassCastException.
            return when (option as DrugsStatus) {
                YES -> "Y"
                SOMETIMES -> "S"
                NO -> "N"
                UNDISCLOSED -> "U"
            }
        }

        // Unknown raw values fall back to UNDISCLOSED.
        fun fromRawValue(rawValue: String): DrugsStatus {
            // Matching is case-sensitive, so "y" also yields UNDISCLOSED, not YES.
            return when (rawValue) {
                "Y" -> YES
                "S" -> SOMETIMES
                "N" -> NO
                else -> UNDISCLOSED
            }
        }
    }
}
