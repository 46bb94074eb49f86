/*
 * Gives the caption backdrop's fade the same 300 ms decelerating float tween as the caption text.
 */
package app.ui.media

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

internal object CaptionBackgroundAlphaSpec {
    fun spec() = tween<Float>(300, 0, LinearOutSlowInEasing)
}
