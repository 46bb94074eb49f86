/*
 * Wraps the referral status text field in a section card.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.topbar.TitleCard as SectionCard
import io.pellario.tbc.model.ReferralStatus
import app.coroutines.LoadState2

@Composable
internal fun ReferralStatusItem(
    status: ReferralStatus?,
    loadState: LoadState2,
    reasonState: MutableState<String>,
    reason: String
) {
    // An empty title keeps the card's layout while showing no heading text above the field.
    SectionCard(
        title = "",
        content = {
            ReferralStatusContent(status, loadState, reasonState, reason)
        })
}
