/*
 * Lists the reasons a user can give when deleting a profile. Each reason is serialized as a
 * one-letter code and shown through a localized string resource. The companion, as the OptionType,
 * turns any instance back into that same code, so the letters in rawValue must stay in step with
 * the SerialName annotations.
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
enum class DeleteProfileReason : Option {
    @SerialName("T")
    MET_SOMEONE_ON_TBC,

    @SerialName("M")
    MET_SOMEONE,

    @SerialName("E")
    POOR_EXPERIENCE,

    @SerialName("B")
    TAKING_A_BREAK,

    @SerialName("O")
    OTHER,

    @SerialName("P")
    PREFER_NOT_TO_SAY,
    ;

    @Composable
    override fun label(): String {
        // Both meet-someone reasons use one string, so they look the same in the UI but still send
        // different codes.
        return when (this) {
            MET_SOMEONE_ON_TBC -> stringResource(R.string.DELETED_ACCOUNT_MET_SOMEONE)
            MET_SOMEONE -> stringResource(R.string.DELETED_ACCOUNT_MET_SOMEONE)
            POOR_EXPERIENCE -> stringResource(R.string.DELETED_ACCOUNT_POOR_EXPERIENCE)
            TAKING_A_BREAK -> stringResource(R.string.DELETED_ACCOUNT_TAKING_A_BREAK)
            OTHER -> stringResource(R.string.OTHER)
            PREFER_NOT_TO_SAY -> stringResource(R.string.PREFER_NOT_TO_SAY)
        }
    }

    @Composable
    override fun filterLabel(): String {
        return label()
    }

    companion object : OptionType {
        override fun rawValue(option: Option): String {
            // The cast throws ClassCastException if the Option passed in belongs to another enum.
            return when (option as DeleteProfileReason) {
                MET_SOMEONE_ON_TBC -> "T"
                MET_SOMEONE -> "M"
                POOR_EXPERIENCE -> "E"
                TAKING_A_BREAK -> "B"
                OTHER -> "O"
                PREFER_NOT_TO_SAY -> "P"
            }
        }
    }
}
