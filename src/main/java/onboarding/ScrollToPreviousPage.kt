package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState

/**
 * Lowers the progress target and scrolls the pager to the previous page.
 */
class ScrollToPreviousPage(
    private val totalPages: Int,
    private val pagerState: PagerState,
    private val progressState: MutableTransitionState<Float>
) {
    suspend operator fun invoke() {
        // The first page still shows half a step of progress
        if (pagerState.currentPage -1 == 0) {
            // With 19 pages, landing on page 0 gives 0.5 / 20 = 0.025.
            progressState.targetState = 0.5f / (totalPages + 1).toFloat()
        } else {
            // From page 5 with 19 pages the target is 4 / 20 = 0.2.
            progressState.targetState = (pagerState.currentPage - 1).toFloat() / (totalPages + 1).toFloat()
        }
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
