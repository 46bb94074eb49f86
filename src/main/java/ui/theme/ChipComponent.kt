/*
 * Defines two fixed Material color palettes and a Chip wrapper that picks one of them by a checked
 * flag. Chip provides the chosen palette, the app typography and the app shapes to its content,
 * with overscroll effects turned off. Both palettes are built once, when the object is first
 * accessed.
 */
package ui.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion as ColorValues
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.foundation.LocalOverscrollConfiguration
import ui.theme.AppShapes.shapes
import ui.theme.AppTypography.typography

object ChipComponent {

    /**
     * The Colors constructor is positional: primary, primaryVariant, secondary, secondaryVariant,
     * background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError,
     * isLight. So all four accent slots are brandRed, the background is black, and isLight is
     * false.
     */
    @SuppressLint("ConflictingOnColor")
    val checkedColors =
        Colors(
            ThemeColors.brandRed,
            ThemeColors.brandRed,
            ThemeColors.brandRed,
            ThemeColors.brandRed,
            ColorValues.Black,
            Color(0xFF121212),
            Color(0xFFCF6679),
            ColorValues.White,
            ColorValues.Black,
            ColorValues.White,
            ColorValues.White,
            ColorValues.Black,
            false,
        )

    /**
     * darkColors fills every slot not named here with its own defaults. The background is darkCard
     * rather than the black used by checkedColors.
     */
    @SuppressLint("ConflictingOnColor")
    val uncheckedColors =
        darkColors(
            primary = ThemeColors.brandRed,
            primaryVariant = ThemeColors.brandRed,
            secondary = ThemeColors.brandRed,
            background = ThemeColors.darkCard,
            onPrimary = ColorValues.White,
            onBackground = ColorValues.White,
            onSurface = ColorValues.White,
        )

    /**
     * checked defaults to the system dark setting. Without an argument, dark mode selects
     * checkedColors and light mode selects uncheckedColors.
     */
    @Composable
    fun Chip(
        checked: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit,
    ) {
        val colors = if (checked) checkedColors else uncheckedColors
        MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = shapes,
            content = {
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    content = content,
                )
            },
        )
    }
}
