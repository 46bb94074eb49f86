/*
 * A preference for which people to see, serialized as one letter and used as an Option with a
 * localized label; the companion OptionType turns an Option back into that letter.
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
enum class Orientation : Option {
    @SerialName("W")
    WOMEN,

    @SerialName("M")
    MEN,

    @SerialName("B")
    EVERYONE;

    @Composable
    override fun label(): String = when (this) {
        WOMEN -> stringResource(R.string.WOMEN)
        MEN -> stringResource(R.string.MEN)
        EVERYONE -> stringResource(R.string.EVERYONE)
    }

    @Composable
    override fun filterLabel() = label()

    /**
     * Throws ClassCastException for any Option that is not an Orientation.
     */
    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // EVERYONE maps to "B", not "E", matching its SerialName so raw values agree with the
            // serialized form.
            return when (option as Orientation) {
                WOMEN -> "W"
                MEN -> "M"
                EVERYONE -> "B"
            }
        }
    }
}
