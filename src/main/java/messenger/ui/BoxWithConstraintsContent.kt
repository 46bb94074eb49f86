/*
 * Builds the content lambda for a BoxWithConstraints scope: two buttons side by side, each sized
 * from the scope's maxWidth and spaced evenly. The first button shows CheckInButtonContent for
 * isVisible and calls onDismiss only while that flag is true. The second is a DismissButton that
 * gets the same width, onAction and the CANCEL string resource.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * Content for a [androidx.compose.foundation.layout.BoxWithConstraints]: a row with a button
 * and an action button, each 46% of the available width.
 */
internal fun BoxWithConstraintsContent(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val width = maxWidth * 0.46f
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clicks made while isVisible is false are dropped, so onDismiss never fires for a hidden
        // state.
        Button(
            onClick = { if (isVisible) onDismiss() },
            modifier = Modifier.height(50.dp).width(width),
            shape = RoundedCornerShape(8.dp),
        ) {
            CheckInButtonContent(isVisible)
        }
        // Width example: at maxWidth 400.dp each button is 184.dp, and SpaceEvenly splits the
        // remaining 32.dp into three equal gaps.
        DismissButton(width, onAction, R.string.CANCEL)
    }
}
