/*
 * Provides the enable-notifications button label as a composable with a RowScope receiver, so it
 * can fill a button's content slot. The text is centred within a fixed width of 225dp, so longer
 * text wraps rather than widening the button.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

object WelcomeComposables {

    val enableNotificationsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ENABLE_NOTIFICATIONS),
            modifier = Modifier.width(225.dp),
            textAlign = TextAlign.Center,
        )
    }

}
