/*
 * Builds the 300 ms decelerating float tween for image scale, timed like the offset tween so both
 * move together.
 */
package app.ui.media

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

internal object ImageScaleSpec {
    fun spec(): FiniteAnimationSpec<Float> = tween(300, 0, LinearOutSlowInEasing)
}
