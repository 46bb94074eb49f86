/*
 * Religion choices that serialize as one-letter codes and show localized labels in Compose. The
 * @SerialName letters, rawValue and fromCode each hold the same letter table, so a letter changed
 * in one place must be changed in all three to keep JSON, raw values and parsing in step.
 */
package io.pellario.tbc.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import options.Option
import options.OptionType

import io.pellario.tbc.R

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Religion : Option {
    /**
     * Each letter is the JSON form; letters do not always match the English name, e.g. CHRISTIAN
     * is R and SIKH is K.
     */
    @SerialName("A")
    AGNOSTIC,

    @SerialName("T")
    ATHEIST,

    @SerialName("B")
    BUDDHIST,

    @SerialName("C")
    CATHOLIC,

    @SerialName("R")
    CHRISTIAN,

    @SerialName("H")
    HINDU,

    @SerialName("J")
    JEWISH,

    @SerialName("M")
    MUSLIM,

    @SerialName("O")
    OTHER,

    @SerialName("S")
    SPIRITUAL,

    @SerialName("K")
    SIKH,

    @SerialName("U")
    UNDISCLOSED;

    @Composable
    override fun label(): String =
        when (this) {
            AGNOSTIC -> stringResource(R.string.AGNOSTIC)
            ATHEIST -> stringResource(R.string.ATHEIST)
            BUDDHIST -> stringResource(R.string.BUDDHIST)
            CATHOLIC -> stringResource(R.string.CATHOLIC)
            CHRISTIAN -> stringResource(R.string.CHRISTIAN)
            HINDU -> stringResource(R.string.HINDU)
            JEWISH -> stringResource(R.string.JEWISH)
            MUSLIM -> stringResource(R.string.MUSLIM)
            OTHER -> stringResource(R.string.OTHER)
            SPIRITUAL -> stringResource(R.string.SPIRITUAL)
            SIKH -> stringResource(R.string.SIKH)
            // UNDISCLOSED uses the prefer-not-to-say string rather than a key named after the
            // constant.
            UNDISCLOSED -> stringResource(R.string.PREFER_NOT_TO_SAY)
        }

    /**
     * Only UNDISCLOSED reads differently here; every other value falls back to label().
     */
    @Composable
    override fun filterLabel(): String =
        when (this) {
            UNDISCLOSED -> stringResource(R.string.OPEN_TO_ALL)
            else -> label()
        }

    companion object : OptionType {
        /**
         * The cast throws ClassCastException if any Option other than a Religion is passed.
         */
        override fun rawValue(option: Option): String =
            when (option as Religion) {
                // Round trip example: CHRISTIAN gives R here, and fromCode with R gives CHRISTIAN
                // back.
                AGNOSTIC -> "A"
                ATHEIST -> "T"
                BUDDHIST -> "B"
                CATHOLIC -> "C"
                CHRISTIAN -> "R"
                HINDU -> "H"
                JEWISH -> "J"
                MUSLIM -> "M"
                OTHER -> "O"
                SPIRITUAL -> "S"
                SIKH -> "K"
                UNDISCLOSED -> "U"
            }

        /**
         * Unknown codes, such as lowercase c, fall into the else branch and become UNDISCLOSED
         * rather than throwing; U also reaches UNDISCLOSED through that branch.
         */
        fun fromCode(rawValue: String): Religion =
            when (rawValue) {
                "A" -> AGNOSTIC
                "T" -> ATHEIST
                "B" -> BUDDHIST
                "C" -> CATHOLIC
                "R" -> CHRISTIAN
                "H" -> HINDU
                "J" -> JEWISH
                "M" -> MUSLIM
                "O" -> OTHER
                "S" -> SPIRITUAL
                "K" -> SIKH
                else -> UNDISCLOSED
            }
    }
}
