package app.topbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.ThemeColors

/*
* composable as base structure for content display in top bar of the app screen
*/
@Composable
fun TopBarContent(
    showProgress: Boolean,
    progress: Float,
    onClick: () -> Unit,
    title: String,
    actionType: ButtonAction?,
    navigationType: NavigationIcon,
    tintEnabled: Boolean,
    showAction: Boolean,
    onAction: (() -> Unit)?,
    content: (@Composable () -> Unit)?,
) {
    val modifier = Modifier
    // This one height is reused by the main row, the navigation column, the action
    // modifier and the progress row, so changing it resizes all four.
    val barHeight = 56.dp

    // row holding the navigation icon, the title and the optional action button
    Row(
        modifier.fillMaxWidth().height(barHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val iconSize = 24.dp
        // Both the navigation click and the action click use this flag, so neither responds
        // while progress is shown.
        val enabled = !showProgress

        // clickable column around the navigation icon
        Column(
            modifier.padding(start = iconSize, end = 16.dp).width(32.dp).height(barHeight).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val icon = when (navigationType) {
                NavigationIcon.BACK -> Icons.Filled.ArrowBack
                NavigationIcon.CLOSE -> Icons.Filled.Close
            }
            val desc = when (navigationType) {
                NavigationIcon.BACK -> stringResource(R.string.BACK)
                NavigationIcon.CLOSE -> stringResource(R.string.CLOSE)
            }
            // Dark grey is used only when progress shows and tint is enabled, and every other
            // case uses white.
            val color = if (showProgress && tintEnabled) Color.DarkGray else Color.White
            Image(
                icon,
                desc,
                modifier.width(iconSize).height(iconSize),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(color),
            )
        }

        Text(title, style = MaterialTheme.typography.h4)

        Spacer(Modifier.weight(1.0f))

        if (actionType != null) {
            // While progress shows, DONE keeps its label, and ADD, SUBMIT and VERIFY switch to
            // their ongoing forms. Every other type, including EDIT, NEXT and SELECT, falls
            // back to SAVING.
            val actionDesc = if (showProgress) {
                when (actionType) {
                    ButtonAction.DONE -> stringResource(R.string.DONE)
                    ButtonAction.ADD -> stringResource(R.string.ADDING)
                    ButtonAction.SUBMIT -> stringResource(R.string.SUBMITTING)
                    ButtonAction.VERIFY -> stringResource(R.string.VERIFYING)
                    else -> stringResource(R.string.SAVING)
                }
            } else {
                when (actionType) {
                    ButtonAction.DONE -> stringResource(R.string.DONE)
                    ButtonAction.ADD -> stringResource(R.string.ADD)
                    ButtonAction.EDIT -> stringResource(R.string.EDIT)
                    ButtonAction.NEXT -> stringResource(R.string.NEXT)
                    ButtonAction.SAVE -> stringResource(R.string.SAVE)
                    ButtonAction.SUBMIT -> stringResource(R.string.SUBMIT)
                    ButtonAction.SELECT -> stringResource(R.string.SELECT)
                    ButtonAction.SELECTED -> stringResource(R.string.SELECTED)
                    ButtonAction.UNAVAILABLE -> stringResource(R.string.UNAVAILABLE)
                    ButtonAction.VERIFY -> stringResource(R.string.VERIFY)
                    else -> ""
                }
            }
            // The description is resolved even when the action is hidden, but it is used only
            // inside this block.
            if (showAction) {
                val actionColor = ThemeColors.resolveColor(0x1d)
                // FORGOT gets 4 dp top and 16 dp end padding, while every other action gets 0
                // and 24.
                val actionModifier = modifier.padding(
                    top = if (actionType == ButtonAction.FORGOT) 4.dp else 0.dp,
                    end = if (actionType == ButtonAction.FORGOT) 16.dp else 24.dp,
                ).height(barHeight)

                // click handler is recreated when the action or its callback changes; otherwise
                // the stored one is reused. This keeps a stale handler from firing the old onAction.
                val clickHandler = remember(actionType, onAction) { NavClickAction(actionType, onAction) }

                // StatusLabelContent takes actionType twice, once as the state and once as the
                // status.
                Surface(
                    actionModifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onClick = clickHandler,
                    ),
                    color = actionColor,
                ) { StatusLabelContent(actionType, showProgress, tintEnabled, actionType, actionDesc, content)() }
            }
        }
    }

    // The progress row is built only while showProgress is true, after the main row.
    if (showProgress) {
        // The state starts at 0.0f and is created only once, so later passes reuse the
        // same object.
        val progressState = remember { MutableTransitionState(0.0f) }
        // The new progress is written on every pass before the transition reads it, so the
        // transition always targets the latest value.
        progressState.targetState = progress
        val transition = updateTransition(progressState, "")

        // row below the bar content that hosts the progress indicator
        Row(
            modifier.fillMaxWidth().height(barHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            BoxWithConstraints { ProgressWidthBox(transition)(this) }
        }
    }
}
