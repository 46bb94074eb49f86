/*
 * A yes/no choice that serializes as one letter and works as an Option, with a localized label for
 * display and filters, plus a companion OptionType that turns an Option back into its letter.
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
enum class NoYes : Option {

    @SerialName("N")
    NO,

    @SerialName("Y")
    YES;

    @Composable
    override fun label(): String = when (this) {
        NO -> stringResource(R.string.NO)
        YES -> stringResource(R.string.YES)
    }

    @Composable
    override fun filterLabel(): String {
        return label()
    }

    /**
     * Passing any Option other than NoYes throws ClassCastException.
     */
    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // Yields the same letters as the SerialName annotations, so raw values match the
            // serialized form.
            return when (option as NoYes) {
                NO -> "N"
                YES -> "Y"
            }
        }

    }
}
