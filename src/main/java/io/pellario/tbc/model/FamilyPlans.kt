/*
 * Models family-plans answers as a serializable enum whose one-letter codes serve both
 * kotlinx.serialization and the companion's rawValue and fromRawValue, so all three mappings must
 * stay in step. label and filterLabel look up Compose string resources, so they can only be called
 * from composable code.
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
enum class FamilyPlans : Option {
    @SerialName("N")
    NONE,

    @SerialName("O")
    OPEN,

    @SerialName("W")
    WANT,

    @SerialName("U")
    UNDISCLOSED,
    ;

    @Composable
    override fun label(): String {
        return when (this) {
            NONE -> stringResource(R.string.DONT_WANT_CHILDREN)
            OPEN -> stringResource(R.string.OPEN_TO_CHILDREN)
            WANT -> stringResource(R.string.WANT_CHILDREN)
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
            // The cast throws ClassCastException if another Option type is passed.
            return when(option as FamilyPlans) {
                NONE -> "N"
                OPEN -> "O"
                WANT -> "W"
                UNDISCLOSED -> "U"
            }
        }

        fun fromRawValue(rawValue: String): FamilyPlans {
            // Unknown codes fall back to UNDISCLOSED instead of failing, so "X" gives UNDISCLOSED.
            return when(rawValue) {
                "N" -> NONE
                "O" -> OPEN
                "W" -> WANT
                else -> UNDISCLOSED
            }
        }
    }
}
