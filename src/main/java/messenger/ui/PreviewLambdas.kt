/*
 * Holds composable content: a centered message label, an actions section for a fixed sample name
 * with do-nothing callbacks, and a surface in the primary theme colour wrapping that section. Each
 * piece is a nested object with a composable invoke. Each is registered through
 * ComposableLambdas.composableLambda under a fixed integer key, and the themed wrapper draws the
 * section through the stored sampleContentLambda.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography

object PreviewLambdas {
    /**
     * Each composableLambda call pairs a fixed integer key and a false flag with a block that only
     * delegates to the matching nested object.
     */
    val messageLabelLambda =
        ComposableLambdas.composableLambda(1049320401, false) {
            MessageButtonLabel.invoke()
        }
    val sampleContentLambda =
        ComposableLambdas.composableLambda(-668326450, false) {
            ProfileSampleLambda.invoke()
        }

    init {
        ComposableLambdas.composableLambda(-1739861870, false) {
            ThemedPreviewLambda.invoke()
        }
    }

    object MessageButtonLabel {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.MESSAGE),
                textAlign = TextAlign.Center,
                style = AppTypography.chipLabel
            )
        }
    }
    object ProfileSampleLambda {
        @Composable
        operator fun invoke() {
            // The callbacks are the shared no-op objects, so interacting with this section changes
            // nothing.
            DateActionsSection.showActions(
                name = "Ava",
                onDone = EmptyCallback2,
                onAction = NoOpAction3
            )
        }
    }

    object ThemedPreviewLambda {
        @Composable
        operator fun invoke() {
            Surface(
                color = MaterialTheme.colors.primary
            ) {
                // The section is drawn through the stored lambda rather than by calling
                // ProfileSampleLambda directly, so it appears on the primary colour.
                sampleContentLambda()
            }
        }
    }

}
