/*
 * Builds a top bar as a Box that stacks two layers. The lower layer is a column with an animated
 * spacer above a 36 dp subtitle row, and a themed Surface holding TopBarContent is drawn on top of
 * it. The `changed` flag drives a transition that lengthens the spacer, which moves the subtitle
 * row further down beneath the top layer.
 */
package app.topbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as themeColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment

@Composable
fun topAppBar(title: String, navButtonType: NavigationIcon, navButtonAction: () -> Unit, buttonAction: ButtonAction? = null, statusBar: Boolean = true, tintEnabled: Boolean = true, navButtonAction2: (() -> Unit)? = null, showProgress: Boolean = false, progressValue: Float = 0f, content: (@Composable () -> Unit)? = null, changed: Boolean = false, actions: (@Composable () -> Unit)? = null, subtitle: String? = null, subtitleColor: Color = MaterialTheme.colors.primary)
{
    // Starts false, so a first composition with `changed` true still animates from 18 dp up to 56
    // dp.
    val animationState      = remember { MutableTransitionState(false) }

    animationState.targetState = changed
    val transition = updateTransition(animationState, label = "statusBar")

    // Each switch waits 300 ms and then takes 300 ms; for example, setting changed to true moves
    // the row from 18 dp to 56 dp, 38 dp lower, finishing 600 ms later.
    val spacerHeight by transition.animateDp(
            transitionSpec = { tween(durationMillis = 300, delayMillis = 300, easing = FastOutSlowInEasing) },
            label = "spacerHeight",
           ) { if (it) 56.dp else 18.dp }

    Box()
    {
        Column(Modifier.fillMaxWidth())
        {
            Spacer(Modifier.height(spacerHeight))

            Surface(color = subtitleColor)
            {
                Row(Modifier.fillMaxWidth().height(36.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically)
                {
                    actions?.invoke()

                    // A null subtitle renders as empty text, so the 36 dp row still keeps its
                    // height and colour.
                    val subtitleString = subtitle ?: ""
                    Text(subtitleString, color = Color.White, style = MaterialTheme.typography.h4)
                }
            }
        }

        // Declared after the Column, so this Surface is drawn over it wherever the two overlap.
        Surface(color = themeColor(29))
        {
            TopBarContent(showProgress, progressValue, navButtonAction, title, buttonAction, navButtonType, tintEnabled, statusBar, navButtonAction2, content)
        }
    }
}
