/*
 * Lets an Android Drawable be drawn as a Compose Painter. Remember and forget events attach or
 * detach the DrawableCallback, toggle visibility and start or stop Animatable drawables, so
 * animation runs only while the painter is in composition. Each invalidation from the drawable
 * increments the alpha state, which onDraw reads so that Compose redraws. Alpha, color filter and
 * layout direction are pushed straight onto the drawable.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) :
    Painter(), RememberObserver {

    /**
     * This is an invalidation counter, not opacity: onDraw reads it and discards the value, so any
     * change triggers a redraw.
     */
    val alpha = mutableStateOf(0)
    val intrinsicSizeState = mutableStateOf(drawable.sizeOf)
    val callback by lazy { DrawableCallback(this) }

    init {
        // Drawables report -1 for a missing intrinsic dimension, so bounds are preset only when
        // both dimensions are known.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255; for example, 0.5 gives 127.5, which rounds to 128. Returning true
        // tells Painter that the alpha is handled here.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            },
        )
        return true
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            alpha.value // Used to force re-draw
            // Bounds follow the draw size rounded to whole pixels, so 100.4 by 50.6 becomes 100 by
            // 51.
            val bounds = size.run { width.roundToInt() to height.roundToInt() }
            drawable.setBounds(0, 0, bounds.first, bounds.second)
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}
