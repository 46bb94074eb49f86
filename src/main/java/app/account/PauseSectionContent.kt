/*
 * Draws one row of the settings screen: a title and explanation on the left, and a switch on the
 * right. The switch is bound to a shared boolean state. Flipping it hands the new value to a
 * PauseToggleHandler, which updates that state and the profile. The width passed in limits how
 * wide the explanation can grow.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import ui.theme.AppTypography

/**
 * The handler also receives userProfile, analyticsViewModel and loggedInUserViewModel, which are
 * used only when the switch changes.
 */
class PauseSectionContent(
    val availableWidth: Float,
    val pausedState: MutableState<Boolean>,
    val userProfile: UserProfile?,
    val analyticsViewModel: AnalyticsViewModel?,
    val loggedInUserViewModel: LoggedInUserViewModel
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = stringResource(R.string.PAUSE),
                    style = AppTypography.cardTitle
                )

                // The explanation may take up at most 70% of availableWidth. For example, 400
                // gives a limit of 280 dp, so the text wraps before it can crowd the switch.
                Text(
                    text = stringResource(R.string.PAUSE_ACCOUNT_EXPLANATION),
                    modifier = Modifier.widthIn(max = (availableWidth * 0.7f).dp),
                    style = AppTypography.footnote
                )
            }

            // Inside the Row, this weighted spacer takes all space the two columns leave over,
            // which pushes the switch to the right edge.
            Spacer(Modifier.weight(2f))
            Column {
                // Each recomposition creates a new handler with the current constructor values.
                // The checked position is read from pausedState, so the switch only moves once the
                // handler has written to that state.
                Switch(
                    checked = pausedState.value,
                    onCheckedChange = PauseToggleHandler(pausedState, userProfile, analyticsViewModel, loggedInUserViewModel),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary,
                        checkedTrackColor = MaterialTheme.colors.primary,
                        uncheckedThumbColor = Color.LightGray,
                        uncheckedTrackColor = Color.White
                    )
                )
            }
        }
    }
}
