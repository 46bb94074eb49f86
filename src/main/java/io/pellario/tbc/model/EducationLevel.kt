/*
 * Lists four education answers, each serialized as a one-letter code, with localized text from
 * label and from filterLabel, which turns UNDISCLOSED into an open-to-all choice. The companion
 * converts answers to and from those letters; rawValue, fromRawValue and the SerialName values
 * have to agree, or stored codes would decode to the wrong level.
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
enum class EducationLevel : Option {
    @SerialName("H")
    HIGH_SCHOOL,

    @SerialName("G")
    UNDERGRADUATE,

    @SerialName("P")
    POSTGRADUATE,

    @SerialName("U")
    UNDISCLOSED;

    @Composable
    override fun label(): String {
        return when (this) {
            HIGH_SCHOOL -> stringResource(R.string.HIGH_SCHOOL)
            UNDERGRADUATE -> stringResource(R.string.UNDER_GRADUATE)
            POSTGRADUATE -> stringResource(R.string.POST_GRADUATE)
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
            // Only EducationLevel values are accepted, and passing another Option fails the cast
            // with ClassCastException.
            return when (option as EducationLevel) {
                HIGH_SCHOOL -> "H"
                UNDERGRADUATE -> "G"
                POSTGRADUATE -> "P"
                UNDISCLOSED -> "U"
            }
        }

        // Unknown raw values fall back to UNDISCLOSED.
        fun fromRawValue(rawValue: String): EducationLevel {
            // UNDERGRADUATE is "G", not "U", so "U" here falls through to UNDISCLOSED.
            return when (rawValue) {
                "H" -> HIGH_SCHOOL
                "G" -> UNDERGRADUATE
                "P" -> POSTGRADUATE
                else -> UNDISCLOSED
            }
        }
    }
}
