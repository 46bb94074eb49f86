/*
 * Models a two-value gender choice as a serializable enum, where rawValue repeats the SerialName
 * codes and filterLabel shows the same text as label.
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
enum class Gender : Option {
    @SerialName("W")
    WOMAN,

    @SerialName("M")
    MAN,
    ;

    @Composable
    override fun label(): String {
        return when (this) {
            WOMAN -> stringResource(R.string.WOMAN)
            MAN -> stringResource(R.string.MAN)
        }
    }

    @Composable
    override fun filterLabel(): String {
        return label()
    }

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // The cast throws ClassCastException for any Option that is not a Gender, and this
            // companion offers no reverse lookup from a code.
            return when(option as Gender) {
                WOMAN -> "W"
                MAN -> "M"
            }
        }
    }
}
