package ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemBars(view: View, private val window: Window?) : SystemBarsStyler {
    /**
     * systemBars is null exactly when window is null, so without a window both setters change
     * nothing.
     */
    private val systemBars = if (window != null) WindowInsetsControllerCompat(window, view) else null

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Pass the dark-icons request on to the system bars.
        systemBars?.setAppearanceLightStatusBars(darkIcons)

        if (window != null) {
            // Transform the color when dark icons were requested but are not in effect
            val transformedColor = if (darkIcons && systemBars?.isAppearanceLightStatusBars()?.not() ?: true)
                transformColorForLightContent(color) else color
            window?.setStatusBarColor(transformedColor.toArgb())
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Pass the dark-icons request on to the system bars.
        systemBars?.setAppearanceLightNavigationBars(darkIcons)

        if (window != null) {
            // Transform the color when dark icons were requested but are not in effect
            val transformedColor = if (darkIcons && systemBars?.isAppearanceLightNavigationBars()?.not() ?: true)
                transformColorForLightContent(color) else color
            // isNavigationBarContrastEnforced exists only from API 29 (Q), so older devices keep
            // their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window?.isNavigationBarContrastEnforced = enforceContrast
            }
            window?.navigationBarColor = transformedColor.toArgb()
        }
    }
}
