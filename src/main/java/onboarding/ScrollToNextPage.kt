package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState

/**
 * Raises the progress target and scrolls the pager to the next page.
 */
class ScrollToNextPage(
    private val progressState: MutableTransitionState<Float>,
    private val pagerState: PagerState,
    private val totalPages: Int
) {
    suspend operator fun invoke() {
        // Target is the next page over totalPages + 1, e.g. from page 3 with 19 pages: 4 / 20 =
        // 0.2.
        progressState.targetState = (pagerState.currentPage + 1).toFloat() / (totalPages + 1).toFloat()
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
