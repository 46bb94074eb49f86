/*
 * Chooses the subscription rows for the account screen. Premium users get one row that opens
 * ManageSubscriptionAction; others get an upgrade row and a restore row whose label and action
 * follow restorePurchasesState.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import app.coroutines.TaskStatus

@Composable
internal fun SubscriptionSection(isPremium: Boolean, restorePurchasesState: TaskStatus,
        viewModel: AnalyticsViewModel?, tokensViewModel: TokensViewModel?, context: Context,
        onPremiumClick: AccountNavigation?
) {
    if (isPremium) {
        val label = stringResource(R.string.MANAGE_SUBSCRIPTION)
        TitledClickableRow(stringResource(R.string.PREMIUM_MEMBER),
                label, locked = false, onClick = ManageSubscriptionAction(context, viewModel, tokensViewModel)
        )
    } else {
        TitledClickableRow(stringResource(R.string.UPGRADE_TO_PREMIUM_MEMBERSHIP),
                locked = false,
                onClick = GetPremiumAction(viewModel, onPremiumClick))
        // Only NOT_STARTED offers the restore action; any other status, such as IN_PROGRESS set by
        // RestorePurchasesAction, shows the restoring label with a do-nothing callback, so taps
        // cannot start a second restore.
        if (restorePurchasesState == TaskStatus.NOT_STARTED) {
            TitledClickableRow(
                    stringResource(R.string.RESTORE_PURCHASES), locked = true,
                    onClick = RestorePurchasesAction(viewModel, tokensViewModel))
        } else {
            TitledClickableRow(
                    stringResource(R.string.RESTORING_PURCHASES),
                    locked = true,
                    onClick = NoOpAction3
            )
        }
    }
}
