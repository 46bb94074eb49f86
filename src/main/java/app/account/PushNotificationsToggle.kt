/*
 * Shows the push-notification setting as a clickable row whose subtitle reflects the enabled flag.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import app.ui.item.TitledClickableRow

@Composable
internal fun PushNotificationsToggle(context: Context, enabled: Boolean) {
    // The row does not change the setting itself. Clicking it opens the app settings through
    // OpenNotificationSettings.
    TitledClickableRow(
        title = stringResource(R.string.PUSH_NOTIFICATIONS),
        subtitle = if (enabled)
            stringResource(R.string.ON) else stringResource(R.string.OFF),
        onClick = OpenNotificationSettings(context)
    )
}
