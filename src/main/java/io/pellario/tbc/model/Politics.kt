/*
 * Enumerates the political-leaning choices a profile can hold, and each is stored as the
 * one-letter code in its SerialName. label turns a constant into localized text inside a
 * composition, and filterLabel reuses it except for UNDISCLOSED. The companion object acts as the
 * OptionType and converts between constants and those same letters in both directions.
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
enum class Politics : Option {
    /**
     * These letters must match fromCode and rawValue, or serialized values and hand-converted
     * values would disagree.
     */
    @SerialName("L")
    LIBERAL,
    @SerialName("S")
    SOCIALIST,
    @SerialName("M")
    MODERATE,
    @SerialName("C")
    CONSERVATIVE,
    @SerialName("O")
    OTHER,
    @SerialName("U")
    UNDISCLOSED, ;

    @Composable
    override fun label(): String {
            return when (this) {
                LIBERAL -> stringResource(R.string.LIBERAL)
                SOCIALIST -> stringResource(R.string.SOCIALIST)
                MODERATE -> stringResource(R.string.MODERATE)
                CONSERVATIVE -> stringResource(R.string.CONSERVATIVE)
                OTHER -> stringResource(R.string.OTHER)
                UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
            }
        }

    // Same as label, except that an undisclosed choice reads as open to all.
    @Composable
    override fun filterLabel(): String {
            return when (this) {
                UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
                else -> label()
            }
        }

    companion object : OptionType {
        /**
         * Parsing is lenient: any unmatched string, including an empty or lowercase one, yields
         * UNDISCLOSED, so a new constant needs its own branch here or it reads back as
         * undisclosed.
         */
        fun fromCode(rawValue: String): Politics = when (rawValue) {
            "L" -> LIBERAL
            "S" -> SOCIALIST
            "M" -> MODERATE
            "C" -> CONSERVATIVE
            "O" -> OTHER
            "U" -> UNDISCLOSED
            else -> UNDISCLOSED
        }

        /**
         * Throws ClassCastException when given any Option other than Politics.
         */
        override fun rawValue(option: Option): String {
            return when (option as Politics) {
                LIBERAL -> "L"
                SOCIALIST -> "S"
                MODERATE -> "M"
                CONSERVATIVE -> "C"
                OTHER -> "O"
                UNDISCLOSED -> "U"
            }
        }
    }
}
