/*
 * Abstracts the coloring of the status and navigation bars. setSystemBarColors applies one color
 * to both by calling the status-bar setter first and then the navigation-bar setter, with the same
 * darkIcons flag and transform.
 */
package ui.systembar

import androidx.compose.ui.graphics.Color

interface SystemBarsStyler {
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun setSystemBarColors(
        color: Color,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, enforceContrast, transformColorForLightContent)
    }
}
