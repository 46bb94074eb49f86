/*
 * Holds preview composables for the messenger UI. previewContent shows the send-message
 * placeholder text. A private object renders SendMessageView with a sample profile and no view
 * models.
 */
package messenger.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dating.SampleProfiles
import io.pellario.tbc.R
import ui.theme.ThemeColors

@Suppress("unused")
object MessengerPreviews {

    /**
     * Delegates to SendMessagePlaceholder, so a change to the placeholder also changes this
     * preview.
     */
    val previewContent: @Composable () -> Unit = {
        SendMessagePlaceholder.invoke()
    }

    @Suppress("unused")
    private object MessengerPreview : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Both view models are null here.
            SendMessageView(SampleProfiles.userProfile, null, null)
        }
    }

    @Suppress("unused")
    private object SendMessagePlaceholder : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                stringResource(R.string.SEND_A_MESSAGE),
                color = ThemeColors.resolveColor(24)
            )
        }
    }
}
