/*
 * Supplies the 300 ms, zero-delay, decelerating float tween that fades caption text.
 */
package app.ui.media

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

internal object CaptionAlphaSpec {
    fun spec() = tween<Float>(300, 0, LinearOutSlowInEasing)
}
