/*
 * Renders the data-request panel: an explanatory label, a spacer and a button whose click runs
 * DataAccessRequestAction with a subject and a message built from the user's id. All strings are
 * resolved during composition, so the action receives finished text, and a new action object is
 * created on each recomposition.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.controls.ClickableButton
import ui.theme.ThemeColors.resolveColor
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel

@Composable
internal fun DataRequestContent(
        userProfile: UserProfile?,
        viewModel: AnalyticsViewModel?,
        ctx: Context
) {
    Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Text(
                text = stringResource(R.string.REQUEST_DATA_LABEL_TEXT),
                color = resolveColor(38)
        )
        Spacer(modifier = Modifier.height(16.dp))
        val subject = stringResource(R.string.REQUEST_DATA_EMAIL_TITLE)
        // Takes the uuid of the first identity; a null profile, a null list or an empty list
        // yields an empty string.
        val uuid = userProfile?.userIdentities?.let { it.firstOrNull() }?.uuid ?: ""
        val emailMessage = stringResource(id = R.string.REQUEST_DATA_EMAIL_MESSAGE, uuid)
        ClickableButton(
                containerColor = resolveColor(36),
                onClick = DataAccessRequestAction(
                        viewModel, ctx, subject, emailMessage),
                        content = SupportButtons.submitRequestButtonContent
        )
    }
}
