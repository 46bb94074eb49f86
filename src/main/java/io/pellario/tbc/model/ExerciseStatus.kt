/*
 * Defines the exercise-habit choices as an option enum, serialized as one-letter codes and shown
 * through localized string resources. label gives the display text, and filterLabel shows an
 * open-to-all text for UNDISCLOSED when the value is used as a filter. The companion converts
 * between values and codes in both directions.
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
enum class ExerciseStatus : Option {
    @SerialName("A")
    ACTIVE,

    @SerialName("S")
    SOMETIMES,

    @SerialName("N")
    NOT_REGULARLY,

    @SerialName("U")
    UNDISCLOSED;

    @Composable
    override fun label(): String = when (this) {
            ACTIVE -> stringResource(R.string.ACTIVE)
            SOMETIMES -> stringResource(R.string.SOMETIMES)
            NOT_REGULARLY -> stringResource(R.string.NOT_REGULARLY)
            UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
        }

    @Composable
    override fun filterLabel(): String = when (this) {
        UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
        else -> label()
    }



    companion object : OptionType {
        /**
         * The cast throws if given an Option of another enum.
         */
        override fun rawValue(option: Option): String = when (option as ExerciseStatus) {
            ACTIVE -> "A"
            SOMETIMES -> "S"
            NOT_REGULARLY -> "N"
            UNDISCLOSED -> "U"
        }

        /**
         * Any code other than A, S or N maps to UNDISCLOSED instead of failing.
         */
        fun fromRawValue(rawValue: String): ExerciseStatus {
            return when (rawValue) {
                "A" -> ACTIVE
                "S" -> SOMETIMES
                "N" -> NOT_REGULARLY
                else -> UNDISCLOSED
            }
        }
    }
}
