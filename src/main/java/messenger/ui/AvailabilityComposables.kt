/*
 * Holds composable lambdas for a preview: a centred footnote label, an AvailabilityView given
 * "Ava" and two empty callbacks, and a background-coloured Surface that shows that view.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography as TextT

object AvailabilityComposables {

    val buttonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.AVAILABILITY),
            textAlign = TextAlign.Center,
            style = TextT.footnote
        )
    }

    val titleComposable: @Composable () -> Unit = {
        AvailabilityView("Ava", {}, {})
    }

    val previewComposable: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.background, content = titleComposable)
    }
}
