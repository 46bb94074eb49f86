/*
 * Describes a children status as an Option that serializes to one-letter codes. The companion
 * converts between entries and codes in both directions. label and filterLabel resolve Compose
 * string resources, so they only work inside a composable.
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
enum class ChildrenStatus(): Option {
    @SerialName("N")
    NONE,
    @SerialName("H")
    HAVE,
    @SerialName("U")
    UNDISCLOSED,
    ;

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // Throws ClassCastException for a Option of another type. Codes mirror the
            // SerialName values.
            return when (option as ChildrenStatus) {
                NONE -> "N"
                HAVE -> "H"
                UNDISCLOSED -> "U"
            }
        }

        /**
         * Any unrecognized code, such as "X", falls back to UNDISCLOSED instead of throwing, so
         * malformed input still yields an entry.
         */
        fun fromRawValue(rawValue: String): ChildrenStatus = when (rawValue) {
            "N" -> NONE
            "H" -> HAVE
            "U" -> UNDISCLOSED
            else -> UNDISCLOSED
        }
    }

    @Composable
    override fun label(): String = when (this) {
        NONE -> stringResource(R.string.NO_CHILDREN)
        HAVE -> stringResource(R.string.HAVE_CHILDREN)
        UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
    }

    @Composable
    override fun filterLabel(): String = when (this) {
        NONE -> label()
        HAVE -> label()
        UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
    }
}
