/*
 * Lays out three clickable support rows: write a review, send feedback and suggest a venue. Each
 * click builds its action object from the given context and invokes it at once.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R

@Composable
internal fun SupportActionsContent(context: Context) {
    Column {
        // Only this first row passes showDivider = false; the other two rows keep
        // TitledClickableRow's default.
        TitledClickableRow(
            stringResource(R.string.WRITE_A_REVIEW),
            showDivider = false,
            onClick = {
                OpenStoreListing(context)()
            },
        )

        TitledClickableRow(
            stringResource(R.string.SEND_FEEDBACK),
            onClick = {
                SendFeedbackEmail(context)()
            },
        )

        TitledClickableRow(
            stringResource(R.string.SUGGEST_A_VENUE),
            onClick = {
                SendVenueSuggestionEmail(context)()
            },
        )
    }
}
