/*
 * Holds the app's fixed color constants and maps integer indices to them in resolveColor, choosing
 * between dark and light variants by a flag that defaults to the system dark setting. Some
 * constants alias others: primary is brandRed and disabledContent is gray400. Editing brandRed
 * therefore also changes every index that resolves to primary. Indices 0 through 48 are all
 * handled, and any other value throws.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion as ColorValues

/**
 * A class for storing all the Colors used in the app.
 */
object ThemeColors {
    /**
     * Float components run from 0 to 1. The hex literals are ARGB, and their leading FF makes them
     * fully opaque.
     */
    val linkBlue = Color(red = 0.09411765f, green = 0.46666667f, blue = 0.94509804f, alpha = 1f)
    val brandRedLight = Color(0xFFFF5A84)
    val brandRed = Color(red = 0.918f, green = 0.2f, blue = 0.359f, alpha = 1.0f)
    val brandRedDark = Color(0xFFC40030)
    /**
     * pinkFaded below has the same RGB with alpha 0.425 instead of 0.825.
     */
    val pinkAccent = Color(red = 1.0f, green = 0.199f, blue = 0.399f, alpha = 0.825f)
    val darkCard = Color(red = 0.13333334f, green = 0.14509805f, blue = 0.15294118f, alpha = 1.0f)

    /**
     * The numeric suffixes do not order by lightness. darkGray900 is darker than darkGray850,
     * which is darker than darkGray800, and darkestGray is darker than all three.
     */
    val darkGray850 = Color(red = 0.17254902f, green = 0.18431373f, blue = 0.19215687f, alpha = 1.0f)
    val darkGray800 = Color(red = 0.19215687f, green = 0.20392157f, blue = 0.21176471f, alpha = 1.0f)
    val darkGray900 = Color(red = 0.09411765f, green = 0.105882354f, blue = 0.11372549f, alpha = 1.0f)
    val darkestGray = Color(red = 0.039215688f, green = 0.050980393f, blue = 0.0627451f, alpha = 1.0f)
    val gray700 = Color(red = 0.33333334f, green = 0.33333334f, blue = 0.33333334f, alpha = 1f)
    val gray600 = Color(red = 0.4862745f, green = 0.4862745f, blue = 0.4862745f, alpha = 1.0f)
    val gray500 = Color(red = 0.54901963f, green = 0.54901963f, blue = 0.54901963f, alpha = 1.0f)
    val gray400 = Color(red = 0.6627451f, green = 0.6627451f, blue = 0.6627451f, alpha = 1f)
    val gray200 = Color(red = 0.79607844f, green = 0.79607844f, blue = 0.79607844f, alpha = 1f)
    val disabledContent = gray400

    val errorRed = Color(red = 0.92156863f, green = 0.3019608f, blue = 0.24313726f, alpha = 1f)

    val lightBackground = Color(red = 0.9647059f, green = 0.9647059f, blue = 0.9647059f, alpha = 1f)
    val lightAccent = Color(red = 0.9137255f, green = 0.9137255f, blue = 0.9137255f, alpha = 1f)

    /**
     * The scrim and the three shadows are all black and differ only in alpha.
     */
    val scrim = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.825f)

    val pinkFaded = Color(red = 1.0f, green = 0.199f, blue = 0.399f, alpha = 0.425f)
    val shadowLight = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.1f)
    val shadowMedium = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.50f)
    val shadowDark = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.65f)

    val primary = brandRed

    /**
     * The function is composable because the isDark default calls isSystemInDarkTheme, so it must
     * be called from composition even when isDark is given.
     */
    @Composable
    fun resolveColor(
        namedColor: Int,
        isDark: Boolean = isSystemInDarkTheme(),
    ): Color {
        // Branches follow the declaration order of NamedColor.
        return when (namedColor) {
            // Several indices resolve to the same color. For example, 0 and 42 both give primary,
            // and index 2 gives black when isDark is false. Duplicated branches such as 4 and 18,
            // or 28 and 35, are written out separately, so editing one leaves the other unchanged.
            0, 42 -> primary
            1 -> pinkAccent
            2 -> if (isDark) {
                ColorValues.White
            } else {
                ColorValues.Black
            }
            3 -> if (isDark) {
                ColorValues.LightGray
            } else {
                ColorValues.Gray
            }
            4 -> if (isDark) {
                darkCard
            } else {
                darkGray800
            }
            5 -> darkGray850
            6, 9, 22 -> gray500
            7, 29, 46 -> gray700
            // copy keeps darkGray900's RGB but lowers alpha from 1 to 0.925.
            8 -> darkGray900.copy(alpha = 0.925f)
            10, 31, 37 -> scrim
            11 -> darkGray800
            12 -> disabledContent
            13 -> linkBlue
            14 -> shadowLight
            15 -> shadowMedium
            16 -> shadowDark
            17 -> if (isDark) {
                darkGray900
            } else {
                darkGray850
            }
            18 -> if (isDark) {
                darkCard
            } else {
                darkGray800
            }
            19, 32 -> darkCard
            20 -> pinkFaded
            21 -> if (isDark) {
                darkGray900
            } else {
                gray700
            }
            23, 36 -> gray400
            24 -> if (isDark) {
                darkGray850
            } else {
                darkGray800
            }
            25, 48 -> gray200
            26 -> if (isDark) {
                gray700
            } else {
                ColorValues.LightGray
            }
            27 -> if (isDark) {
                ColorValues.White
            } else {
                ColorValues.Black
            }
            28 -> if (isDark) {
                darkGray900
            } else {
                darkGray800
            }
            30 -> if (isDark) {
                darkGray850
            } else {
                gray700
            }
            33 -> darkGray900
            34 -> if (isDark) {
                ColorValues.Black
            } else {
                darkCard
            }
            35 -> if (isDark) {
                darkGray900
            } else {
                darkGray800
            }
            38 -> if (isDark) {
                gray700
            } else {
                ColorValues.Black
            }
            39 -> errorRed
            // This is the only color in the mapping not taken from a named constant or the Color
            // companion.
            40 -> Color(red = 0.51f, green = 0.51f, blue = 0.51f, alpha = 1f)
            41 -> ColorValues.White
            43 -> if (isDark) {
                darkGray900
            } else {
                gray700
            }
            44 -> if (isDark) {
                darkestGray
            } else {
                darkGray800
            }
            45 -> if (isDark) {
                darkGray850
            } else {
                gray700
            }
            47 -> gray600
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
