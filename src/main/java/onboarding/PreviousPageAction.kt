/*
 * Handles the setup back button: while a save is in progress it shows a long toast instead of
 * navigating, and otherwise it scrolls one page back.
 */
package onboarding

import android.widget.Toast
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState
import io.pellario.tbc.R
import kotlinx.coroutines.launch
import app.coroutines.SyncStatus as SaveStatus

/**
 * Goes back one page unless a save is still running.
 */
class PreviousPageAction(
    private val saveStatus: SaveStatus,
    private val context: android.content.Context,
    private val pagerState: PagerState,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val progressState: MutableTransitionState<Float>
) : () -> Unit {
    override fun invoke() {
        if (saveStatus == SaveStatus.IN_PROGRESS) {
            Toast.makeText(context, R.string.SAVE_IN_PROGRESS, Toast.LENGTH_LONG).show()
        } else {
            // Page 0 has nothing before it, so the tap is ignored.
            if (pagerState.currentPage > 0) {
                scope.launch {
                    // Uses 19 pages, like ContinueButtonAction, so progress targets agree in both
                    // directions: going back from page 4 sets 3/20.
                    ScrollToPreviousPage(19, pagerState, progressState).invoke()
                }
            }
        }
    }
}
