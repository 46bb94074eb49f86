/*
 * Dietary choices a profile can show, written as one-letter codes when serialized. label gives the
 * text shown on a profile and filterLabel the text shown in search filters. The companion converts
 * between a value and its code in both directions, through rawValue and fromCode.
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
enum class Diet : Option {
    @SerialName("G")
    GLUTEN_FREE,

    @SerialName("M")
    MEAT_BASED,

    @SerialName("P")
    PESCATARIAN,

    @SerialName("V")
    VEGAN,

    @SerialName("R")
    VEGETARIAN,

    @SerialName("U")
    UNDISCLOSED,
    ;

    @Composable
    override fun label(): String {
        return when (this) {
            GLUTEN_FREE -> stringResource(R.string.GLUTEN_FREE)
            MEAT_BASED -> stringResource(R.string.MEAT_BASED)
            PESCATARIAN -> stringResource(R.string.PESCATARIAN)
            VEGAN -> stringResource(R.string.VEGAN)
            VEGETARIAN -> stringResource(R.string.VEGETARIAN)
            UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
        }
    }

    @Composable
    override fun filterLabel(): String {
        // In a filter, the undisclosed choice reads as open to all instead of prefer not to say.
        return when (this) {
            UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
            else -> label()
        }
    }

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // The cast throws if given another Option type, and each letter here matches the one
            // fromCode accepts for the same value.
            return when (option as Diet) {
                GLUTEN_FREE -> "G"
                MEAT_BASED -> "M"
                PESCATARIAN -> "P"
                VEGAN -> "V"
                VEGETARIAN -> "R"
                UNDISCLOSED -> "U"
            }
        }

        /**
         * Any code other than G, M, P, V or R, including U or a lowercase letter, yields
         * UNDISCLOSED; for example "v" gives UNDISCLOSED, not VEGAN.
         */
        fun fromCode(rawValue: String): Diet {
            return when (rawValue) {
                "G" -> GLUTEN_FREE
                "M" -> MEAT_BASED
                "P" -> PESCATARIAN
                "V" -> VEGAN
                "R" -> VEGETARIAN
                else -> UNDISCLOSED
            }
        }
    }
}
