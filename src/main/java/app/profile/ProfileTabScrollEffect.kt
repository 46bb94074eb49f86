/*
 * Animates a ScrollState to a tab-dependent position from tabHeight, and for tabs 1 and 2 from
 * maxValue less offset, then calls onComplete; other or null indexes return without either.
 */
package app.profile

import androidx.compose.foundation.ScrollState

suspend fun ProfileTabScrollEffect (
    tabIndex: Int?,
    scrollState: ScrollState,
    tabHeight: Int,
    onComplete: (() -> Unit)?,
    offset: Int
) {
    if (tabIndex == 0) {
        val height = (tabHeight.toFloat() / 2.9).toInt()
        scrollState.animateScrollTo(height)
    } else if (tabIndex == 1) {
        // Example: maxValue 2000, offset 100, tabHeight 200 gives 2000 - 100 - 530 = 1370.
        val height = ((scrollState.maxValue.toFloat() - offset) - (tabHeight.toFloat() * 2.65)).toInt()
        scrollState.animateScrollTo(height)
    } else if (tabIndex == 2) {
        val height = ((scrollState.maxValue.toFloat() - offset) - (tabHeight.toFloat() * 0.95)).toInt()
        scrollState.animateScrollTo(height)
    } else { return }
    onComplete?.let { it() }
}
