/*
 * Builds the 300 ms, zero-delay, decelerating Offset tween that moves a zoomed image, timed to
 * match the image scale tween.
 */
package app.ui.media

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

internal object ImageOffsetSpec {
    fun spec(): FiniteAnimationSpec<Offset> = tween(300, 0, LinearOutSlowInEasing)
}
