/*
 * Click handler that marks the content as scrolled and calls FirebaseRepository.scrollToNextPage,
 * but only when the scroll position is above zero.
 */
package onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class OnScrollEndClick(
    val scrollState: ScrollState,
    val scrolledState: MutableState<Boolean>,
    val isAnimating: MutableState<Boolean>,
    val scope: CoroutineScope,
    val scrollAnimatable: Animatable<Float, *>
) : () -> Unit {
    override fun invoke() {
        if (scrollState.value <= 0) {
            return
        }

        scrolledState.value = true
        // Position 2 passes the inverse of isAnimating as the last argument, position 4 passes
        // true, and every other positive position passes false.
        when (scrollState.value) {
            2 -> FirebaseRepository.scrollToNextPage(scope, scrollState, scrollAnimatable, 8, !isAnimating.value)
            4 -> FirebaseRepository.scrollToNextPage(scope, scrollState, scrollAnimatable, 8, true)
            else -> FirebaseRepository.scrollToNextPage(scope, scrollState, scrollAnimatable, 8, false)
        }
    }
}
