/*
 * Maps an optional section index to a pixel target derived from the scroll range, status bar
 * height and menu size, animates the ScrollState there, and only afterwards runs the optional
 * callback.
 */
package app.profile

import androidx.compose.foundation.ScrollState

// Scrolls to the section picked by deeplinkShowTrapState, then invokes effect
suspend fun ProfileDisplayLayoutEffect(
    deeplinkShowTrapState: Int?,
    lazyListState: ScrollState,
    trapMenuSize: Int,
    effect: (() -> Unit)?,
    statusBarHeight: Int
) {
    // Example for case 0: a trapMenuSize of 290 gives 290 / 2.9 = 100 px from the top; cases 1 and
    // 2 instead measure back from maxValue.
    val scrollOffset = when (deeplinkShowTrapState) {
        0 -> {
            (trapMenuSize / 2.9).toInt()
        }

        1 -> {
            (lazyListState.maxValue - statusBarHeight - trapMenuSize * 2.65).toInt()
        }

        2 -> {
            (lazyListState.maxValue - statusBarHeight - trapMenuSize * 0.95).toInt()
        }

        else -> {
            // No section to scroll to
            return
        }
    }

    // animateScrollTo suspends until the animation ends, so effect runs only after scrolling
    // finishes.
    lazyListState.animateScrollTo(scrollOffset)

    effect?.invoke()
}
