/*
 * Shows a three-page intro pager with two overlays that cross-fade depending on the current page.
 * The page index drives a LaunchedEffect that sets the targets of two MutableTransitionState
 * values. Each target feeds an updateTransition whose animated alpha fades either the
 * indicator-and-arrow row or the get-started button. The arrow moves forward through
 * scrollToNextPage. The button calls the caller's getStartedAction once the last page (index 2) is
 * reached.
 */
package onboarding

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPagerIndicator
import components.RoundIconButton

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IntroPagerView(getStartedAction:()->Unit) {
    // The page count is fixed at 3 here and must match the indicator's pageCount and the index-2
    // checks below, so indices run 0 to 2.
    val pagerState = rememberPagerState { 3 }
    val scope = rememberCoroutineScope()
    // Kept in remember so its target survives recomposition. Because it starts at true, the
    // controls are fully opaque on the first frame without a fade-in.
    val isControlsVisible = remember { MutableTransitionState(true) }
    // Starts hidden, so buttonAlpha begins at 0 and the button block below is not composed at
    // first.
    val isButtonVisible = remember { MutableTransitionState(false) }

    // The transition animates whenever targetState changes. animateFloat maps visible to alpha 1
    // and hidden to 0 over 200 ms.
    val controlsTransition = updateTransition(isControlsVisible, label = "controls")
    val controlsAlpha by controlsTransition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 200, easing = FastOutLinearInEasing)
        },
        label = "controlsAlpha"
    ) { visible -> if (visible) 1f else 0f }

    val buttonTransition = updateTransition(isButtonVisible, label = "button")
    val buttonAlpha by buttonTransition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 200, easing = FastOutLinearInEasing)
        },
        label = "buttonAlpha"
    ) { visible -> if (visible) 1f else 0f }

    // Keyed on currentPage, so it runs again on every page change. Pages 0 and 1 show the controls
    // and hide the button, and page 2 swaps them. For example, moving from page 1 to page 2 fades
    // the row out and the button in at the same time.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage < 2) {
            isControlsVisible.targetState = true
            isButtonVisible.targetState = false
        } else {
            isControlsVisible.targetState = false
            isButtonVisible.targetState = true
        }
    }

    Surface(color = MaterialTheme.colors.primary) {
        Box {
            HorizontalPager(state = pagerState) { position ->
                IntroComposables.introContentLambda(position)
            }
            // Controls
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
                // Fading changes alpha only, so the row stays composed and laid out at every alpha
                // value.
                Row(
                    modifier = Modifier.padding(start = 24.dp).fillMaxWidth().alpha(controlsAlpha),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        pageCount = 3,
                        modifier = Modifier.padding(start = 32.dp, bottom = 20.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Passes null as the transition state, unlike the action classes, and uses the
                    // same 8 and false arguments.
                    RoundIconButton(
                        modifier = Modifier.padding(end = 24.dp, bottom = 24.dp).size(70.dp),
                        backgroundColor = MaterialTheme.colors.surface,
                        icon = Icons.Filled.ArrowForward,
                        iconSize = 40.dp,
                        onClick = { scrollToNextPage(scope, pagerState, null, 8, false) }
                    )
                }
            }
            // Button
            if (buttonAlpha > 0f) {
                // Composed only while buttonAlpha is above 0. It enters as soon as the fade-in
                // starts and leaves once the fade-out reaches 0.
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
                    // Enabled only on page 2. While it fades out after a swipe back, it is still
                    // drawn but disabled, using the surface color as its disabled background.
                    Button(
                        onClick = getStartedAction,
                        modifier = Modifier
                            .padding(start = 40.dp, top = 8.dp, end = 40.dp, bottom = 50.dp)
                            .fillMaxWidth()
                            .height(54.dp)
                            .alpha(buttonAlpha),
                        enabled = pagerState.currentPage == 2,
                        colors = ButtonDefaults.buttonColors(disabledBackgroundColor = MaterialTheme.colors.surface)
                    ) {
                        // Passes the Button's RowScope receiver through to the shared content
                        // lambda.
                        IntroComposables.getStartedButtonLambda(this)
                    }
                }
            }
        }
    }
}
