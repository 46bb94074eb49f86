package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.Labeled
import options.ShortCodeProvider

/**
 * Each shortCode below must stay equal to its constant's SerialName. labelWithChanged adds nothing
 * to label().
 */
@Serializable
enum class NoYes : Labeled {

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
    override fun labelWithChanged(): String {
        return label()
    }

    /**
     * Passing any Labeled other than NoYes throws ClassCastException.
     */
    companion object : ShortCodeProvider {
        override fun shortCode(option: Labeled): String {
            return when (option as NoYes) {
                NO -> "N"
                YES -> "Y"
            }
        }

    }
}
