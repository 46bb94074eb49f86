/*
 * Moves the setup pager forward and sets a progress target on a MutableTransitionState before the
 * scroll starts. The class always steps one page, while the top-level function can skip a page and
 * launches its own coroutine.
 */
package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Raises the progress target and scrolls the pager to the next page.
 */
class ScrollToNextPage(
    private val progressState: MutableTransitionState<Float>,
    private val pagerState: PagerState,
    private val totalPages: Int
) {
    suspend operator fun invoke() {
        // currentPage is read before the scroll, so from page 3 of 19 the target becomes 4/20 =
        // 0.2.
        progressState.targetState = (pagerState.currentPage + 1).toFloat() / (totalPages + 1).toFloat()
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun scrollToNextPage(coroutineScope: CoroutineScope, pagerState: PagerState, progressValue: MutableTransitionState<Float>?, pageCount : Int, skipOptionalQs: Boolean) {
    coroutineScope.launch {
        // Skipping optional questions jumps two pages, e.g. from 3 to 5, giving 5/20 = 0.25 when
        // pageCount is 19.
        val nextPage = when (skipOptionalQs) {
            true -> pagerState.currentPage + 2
            false -> pagerState.currentPage + 1
        }
        // A null progress state leaves the progress untouched and only scrolls.
        progressValue?.targetState = nextPage.toFloat()/(pageCount+1)
        pagerState.animateScrollToPage(nextPage)
    }
}
