/*
 * Holds the composable lambdas used by the settings page, kept as single shared values inside an
 * object. Each lambda simply calls the Content of a nested object that draws one label or piece of
 * text. The object also holds a preview entry that renders the account view with no data.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography

object SettingsLambdas {
    val notificationsWarningLambda: @Composable () -> Unit = { NotificationsWarningText.Content() }

    /**
     * Typed as a RowScope extension, because a Material Button passes its content a RowScope
     * receiver.
     */
    val logoutButtonLambda: @Composable RowScope.() -> Unit = { LogoutButtonLabel.Content() }

    val deleteAccountLambda: @Composable () -> Unit = { DeleteAccountButtonLabel.Content() }

    /**
     * Preview entry that has no callers on the settings page itself.
     */
    val settingsPreviewLambda: @Composable () -> Unit = { SettingsPreviewContent.Content() }

    object DeleteAccountButtonLabel {
        @Composable
        fun Content() {
            // This label and the logout label share the same fixed 225 dp centred width, so the
            // two stacked buttons line up.
            Text(
                text = stringResource(R.string.DELETE_ACCOUNT),
                modifier = Modifier.width(225.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    object SettingsPreviewContent {
        @Composable
        fun Content() {
            // Every argument is null, which renders the view with no profile or view models.
            AccountView(null, null, null, null, null, null, null)
        }
    }

    object LogoutButtonLabel {
        @Composable
        fun Content() {
            Text(
                text = stringResource(R.string.LOGOUT),
                modifier = Modifier.width(225.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    object NotificationsWarningText {
        @Composable
        fun Content() {
            Text(
                text = stringResource(R.string.ENABLE_NOTIFICATIONS_WARNING),
                color = MaterialTheme.colors.primary,
                style = AppTypography.cardTitle
            )
        }
    }
}
