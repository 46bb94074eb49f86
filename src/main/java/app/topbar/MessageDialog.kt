/*
 * Draws a full-size, centered stack holding either custom content or a title, then a message, then
 * up to two buttons. Two weighted spacers place the stack above the middle of the screen. Each
 * button is shown only when both its label and its callback are given, and it calls that callback
 * when clicked.
 */
package app.topbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import ui.theme.AppTypography
import ui.theme.ThemeColors.resolveColor as themeColor

/**
 * Every part except the message is optional, so the same dialog can be a plain notice, a
 * single-button prompt or a two-choice question.
 */
@Composable
fun MessageDialog(
    content: (@Composable () -> Unit)? = null,
    title: String? = "( ! )",
    message: String,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Free height is split 1:3 with the spacer at the bottom, so with 400dp spare, 100dp sit
        // above the stack and 300dp below it.
        Spacer(Modifier.weight(1f))

        // Custom content replaces the title when given
        if (content != null) {
            // When content is given, the title is never drawn, even if it is not null.
            content.invoke()
        } else {
            // Passing null for the title drops the heading entirely; leaving it out shows the
            // default "( ! )".
            if (title != null) {
                Text(title, color = themeColor(30), style = AppTypography.dialogTitle)
            }
        }

        // The width is held between 100dp and 225dp, so long messages wrap into a narrow centered
        // block with 24dp above and below.
        Text(
            text = message,
            modifier = Modifier
                .widthIn(min = 100.dp, max = 225.dp)
                .padding(vertical = 24.dp),
            color = themeColor(13),
            textAlign = TextAlign.Center,
            lineHeight = 1.2.em,
            style = AppTypography.bodyLarge
        )

        // A label without a callback, or a callback without a label, shows no confirm button.
        if (onConfirm != null && confirmText != null) {
            Button(
                modifier = Modifier.size(200.dp, 50.dp),
                shape = RoundedCornerShape(25),
                onClick = { onConfirm.invoke() },
            ) { Text(confirmText) }
        }

        // This gap is always drawn, even when neither button is shown.
        Spacer(Modifier.height(16.dp))

        // The dismiss button is outlined: background fill, primary-colored text and a 2dp primary
        // border, so it reads as weaker than the confirm button.
        if (dismissText != null && onDismiss != null) {
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.primary
                ),
                border = BorderStroke(2.dp, MaterialTheme.colors.primary),
                modifier = Modifier.size(200.dp, 50.dp),
                shape = RoundedCornerShape(25),
                onClick = { onDismiss.invoke() },
            ) {
                Text(dismissText)
            }
        }

        Spacer(Modifier.weight(3f))
    }
}
