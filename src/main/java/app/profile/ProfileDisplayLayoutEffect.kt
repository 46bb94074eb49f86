package app.profile

import v.h3_2

// Scrolls to the section picked by deeplinkShowTrapState, then invokes effect
suspend fun ProfileDisplayLayoutEffect(
    deeplinkShowTrapState: Int?,
    lazyListState: h3_2,
    trapMenuSize: Int,
    effect: (() -> Unit)?,
    statusBarHeight: Int
) {
    // Offsets scale with trapMenuSize. For state 0 with size 58, 58 / 2.9 gives 20. States 1 and 2
    // can give negative values.
    val scrollOffset = when (deeplinkShowTrapState) {
        0 -> {
            (trapMenuSize / 2.9).toInt()
        }

        1 -> {
            (lazyListState.i() - statusBarHeight - trapMenuSize * 2.65).toInt()
        }

        2 -> {
            (lazyListState.i() - statusBarHeight - trapMenuSize * 0.95).toInt()
        }

        else -> {
            // No section to scroll to
            return
        }
    }

    h3_2.h(lazyListState, scrollOffset)

    // Runs only after the scroll. A null or unknown state returns before this point.
    effect?.invoke()
}
