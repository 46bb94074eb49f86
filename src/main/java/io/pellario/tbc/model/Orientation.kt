package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.Labeled
import options.ShortCodeProvider

@Serializable
enum class Orientation : Labeled {
    @SerialName("W")
    WOMEN,

    @SerialName("M")
    MEN,

    /**
     * EVERYONE is encoded as "B". shortCode below must return the same letter.
     */
    @SerialName("B")
    EVERYONE;

    @Composable
    override fun label(): String = when (this) {
        WOMEN -> stringResource(R.string.WOMEN)
        MEN -> stringResource(R.string.MEN)
        EVERYONE -> stringResource(R.string.EVERYONE)
    }

    @Composable
    override fun labelWithChanged() = label()

    /**
     * Throws ClassCastException for any Labeled that is not an Orientation.
     */
    companion object : ShortCodeProvider {
        override fun shortCode(option: Labeled): String {
            return when (option as Orientation) {
                WOMEN -> "W"
                MEN -> "M"
                EVERYONE -> "B"
            }
        }
    }
}
