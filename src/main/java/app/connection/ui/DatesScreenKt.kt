/*
 * Lays out the dates tab as a full-size column whose content follows the view model's state. A
 * load failure shows a retry dialog, a null list shows an AlphaFade indicator, and an empty list
 * shows a no-dates message. Otherwise DatesListContent builds a lazy list. Every state except the
 * list starts with DatesHeader, and a 56dp spacer ends the column in every state.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade
import app.topbar.MessageDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import ui.theme.AppTypography
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

/**
 * Shows the DATES string in white h1, padded 16dp at the start and 32dp at the top. The 2dp spacer
 * sits beside the text in the Row, not below it.
 */
@Composable
fun DatesHeader() {
    Row {
        Text(
            stringResource(R.string.DATES),
            modifier = Modifier.padding(start = 16.dp, top = 32.dp),
            color = Color.White,
            style = MaterialTheme.typography.h1
        )
        Spacer(modifier = Modifier.height(2.dp))
    }
}

@Composable
fun DatesScreen(
    profile: UserProfile?,
    analyticsViewModel: AnalyticsViewModel,
    datesViewModel: DatesViewModel,
    usersViewModel: UsersViewModel,
    viewDateAction: () -> Unit
) {
    // Null means the dates are not loaded yet, and empty means they loaded with no dates. The
    // branches below treat these two cases differently.
    val dates = datesViewModel.dates.value?.connectionDates
    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            // Checked before dates, so a failure shows the retry dialog even if an older list is
            // still held.
            if (datesViewModel.loadFailed.value) {
                DatesHeader()
                MessageDialog(
                    title = null,
                    message = stringResource(R.string.DATES_LOAD_FAILURE),
                    confirmText = stringResource(R.string.TRY_AGAIN),
                    onConfirm = DatesRetryAction(profile, datesViewModel),
                )
            } else {
                if (dates == null) {
                    DatesHeader()
                    // The 1 and 2.75 weights split the free height, so the content lands about
                    // 1/3.75, roughly 27%, of the way down. The empty-list branch uses the same
                    // split.
                    Spacer(Modifier.weight(1f, fill = true))
                    AlphaFade(
                        Modifier
                            .size(50.dp)
                            .padding(4.dp), strokeWidth = 2.dp, visible = true
                    )
                    Spacer(Modifier.weight(2.75f, fill = true))
                } else if (dates.isEmpty()) {
                    DatesHeader()
                    Spacer(Modifier.weight(1f, fill = true))
                    Text(
                        stringResource(id = R.string.NO_DATES),
                        color = MaterialTheme.colors.primary,
                        style = AppTypography.listTitle
                    )
                    Spacer(Modifier.weight(2.75f, fill = true))
                } else {
                    // With a null profile this branch draws nothing, and it calls no DatesHeader
                    // itself.
                    if (profile != null) {
                        // weight(1f) gives the list whatever height is left above the bottom
                        // spacer.
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            content = DatesListContent(
                                profile = profile,
                                analyticsViewModel = analyticsViewModel,
                                datesViewModel = datesViewModel,
                                usersViewModel = usersViewModel,
                                dates = dates,
                                viewDateAction = viewDateAction
                            )
                        )
                    }
                }
            }

            Spacer(Modifier.height(56.dp))
        }
    }
}
