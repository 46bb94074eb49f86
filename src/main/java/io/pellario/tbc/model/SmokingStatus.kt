/*
 * Smoking status as a profile option. Each case serializes as a one-letter code and shows a
 * localized label, and filters show UNDISCLOSED as open to all. The companion converts between
 * codes and cases, mirroring the SerialName codes, so a new case needs its code in all three
 * places.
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
enum class SmokingStatus : Option {
    @SerialName("Y")
    YES,
    @SerialName("S")
    SOMETIMES,
    @SerialName("N")
    NO,
    @SerialName("U")
    UNDISCLOSED,
    ;

    @Composable
    override fun label(): String = when (this) {
        YES -> stringResource(R.string.YES)
        SOMETIMES -> stringResource(R.string.SOMETIMES)
        NO -> stringResource(R.string.NO)
        UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
    }

    @Composable
    override fun filterLabel(): String = when (this) {
        SmokingStatus.UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
        else -> label()
    }

    companion object: OptionType {
        // Any code other than "Y", "S" or "N" maps to UNDISCLOSED.
        fun fromRawValue(rawValue: String): SmokingStatus {
            return when (rawValue) {
                "Y" -> YES
                "S" -> SOMETIMES
                "N" -> NO
                else -> UNDISCLOSED
            }
        }

        /**
         * As a round trip, rawValue(SOMETIMES) gives "S" and fromRawValue("S") gives SOMETIMES,
         * while "U" comes back as UNDISCLOSED through the else branch.
         */
        override fun rawValue(option: Option): String {
            // Throws ClassCastException for any Option that is not a SmokingStatus.
            val status = option as SmokingStatus
            return when (status) {
                YES -> "Y"
                SOMETIMES -> "S"
                NO -> "N"
                UNDISCLOSED -> "U"
            }
        }
    }
}
