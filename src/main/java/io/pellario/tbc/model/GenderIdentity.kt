/*
 * Models gender identity as a serializable enum with a third OTHER value, where rawValue repeats
 * the SerialName codes, so "O" means OTHER here but OPEN in FamilyPlans.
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
enum class GenderIdentity : Option {
    @SerialName("W")
    WOMAN,

    @SerialName("M")
    MAN,

    @SerialName("O")
    OTHER,
    ;

    @Composable
    override fun label(): String {
        return when (this) {
            WOMAN -> stringResource(R.string.WOMAN)
            MAN -> stringResource(R.string.MAN)
            OTHER -> stringResource(R.string.OTHER)
        }
    }

    @Composable
    override fun filterLabel(): String {
        return label()
    }

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // The cast throws ClassCastException when another Option type, such as Gender, is
            // passed.
            return when(option as GenderIdentity) {
                WOMAN -> "W"
                MAN -> "M"
                OTHER -> "O"
            }
        }
    }
}
