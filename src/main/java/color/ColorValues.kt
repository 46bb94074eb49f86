package color

import ui.theme.ThemeColors

/**
 * The text colours that AppTypography's coloured styles name, taken from ThemeColors.
 */
object ColorValues {
    val accentText = ThemeColors.pinkAccent
    val primaryText = ThemeColors.primary
    val secondaryText = ThemeColors.gray500
}
