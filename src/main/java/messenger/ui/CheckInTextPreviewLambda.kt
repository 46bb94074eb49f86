/*
 * Places CheckInButtonScreens.checkInPreviewText, which renders the TimeActionBar preview, on a
 * Surface filled with the theme background colour.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object CheckInTextPreviewLambda {
    @Composable
    operator fun invoke() {
        Surface(
            color = MaterialTheme.colors.background,
            content = CheckInButtonScreens.checkInPreviewText
        )
    }
}
