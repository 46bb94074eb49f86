/*
 * Drinking answers for a profile, serialized as Y, S, N or U, with profile and filter labels and
 * code conversion in the companion.
 */
package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.Option
import options.OptionType

@Serializable
enum class DrinkingStatus : Option {
    @SerialName("Y")
    YES,

    @SerialName("S")
    SOMETIMES,

    @SerialName("N")
    NO,

    @SerialName("U")
    UNDISCLOSED,
    ;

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
        // In a filter the undisclosed answer reads as open to all, while a profile shows it as
        // prefer not to say.
        return when (this) {
            UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
            else -> label()
        }
    }

    companion object : OptionType {
        /**
         * The cast throws if given another Option type, and each status maps back to the same
         * letter that fromCode accepts.
         */
        override fun rawValue(option: Option): String {
            return when (option as DrinkingStatus) {
                YES -> "Y"
                SOMETIMES -> "S"
                NO -> "N"
                UNDISCLOSED -> "U"
            }
        }

        /**
         * Unknown codes fall back to UNDISCLOSED instead of failing, so "x" or a lowercase "y"
         * both give UNDISCLOSED.
         */
        fun fromCode(rawValue: String): DrinkingStatus {
            return when (rawValue) {
                "Y" -> YES
                "S" -> SOMETIMES
                "N" -> NO
                else -> UNDISCLOSED
            }
        }
    }
}
