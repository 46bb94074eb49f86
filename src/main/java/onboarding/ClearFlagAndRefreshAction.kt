/*
 * Callable that clears a boolean Compose state, then calls scrollToNextPage with the stored scope,
 * pager and transition state.
 */
package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ClearFlagAndRefreshAction(
    private val flag: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val animatable: MutableTransitionState<Float>
) : () -> Unit {
    override fun invoke() {
        // Cleared first, so the flag is already false when scrollToNextPage runs.
        flag.value = false
        scrollToNextPage(scope, pagerState, animatable, 8, false)
    }
}
