/*
 * Button text upper-cased with the default locale and drawn in the captionSemi style.
 */
package app.topbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.theme.AppTypography.captionSemi
import java.util.Locale

@Composable
fun UpperCaseButtonLabel(text: String) {
    Text(
        text.uppercase(Locale.getDefault()),
        style = captionSemi
    )
}
