/*
 * Routes a Drawable's callbacks to its DrawablePainter: invalidation bumps a counter read during
 * drawing and refreshes the intrinsic size, and animation frames are posted to the main-thread
 * handler.
 */
package app.painter

import android.graphics.drawable.Drawable

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.alpha.value++
        painter.intrinsicSizeState.value = painter.drawable.sizeOf
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
        mainHandler.postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
