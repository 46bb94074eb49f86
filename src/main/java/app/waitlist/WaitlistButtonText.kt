/*
 * Shows the waitlist button label, switching from the join text to the update-email text once the
 * shared joined state is true.
 */
package app.waitlist

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

@Composable
fun WaitlistButtonText(joinedState: MutableState<Boolean>) {
    // The fixed 150 dp width with wrapping off keeps the label on one centred line.
    Text(
        text = if (joinedState.value) stringResource(R.string.UPDATE_EMAIL) else stringResource(R.string.JOIN_WAITLIST),
        modifier = Modifier.width(150.dp),
        textAlign = TextAlign.Center,
        softWrap = false
    )
}
