/*
 * Renders the expired-chat status panel. It is an 80 dp, full-width surface with rounded top
 * corners, holding a centered column with the expired title and a status line that names who
 * missed the check-in. The status line is a formatted string resource, and its argument is chosen
 * from conversationState.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.coroutines.DateEventType

object ChatExpiredStatus {

    @Composable
    fun showDateStatus(dateName: String, conversationState: DateEventType) {
        val modifier = Modifier.height(80.dp).fillMaxWidth()
        // The colour comes from ThemeColors.resolveColor with fixed arguments, so it does not
        // change with the name or state passed in.
        val backgroundColor = ThemeColors.resolveColor(
            19, false)
        Surface(modifier =  modifier, shape = RoundedCornerShape(16.dp,16.dp,0.dp,0.dp) ,color = backgroundColor) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(id = R.string.CHAT_EXPIRED),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.h4
                )
                // The other person's name is shown only when they missed the check-in
                val userName = if (conversationState == DateEventType.INCOMPLETE_CHECK_IN_BY_THEM) {
                    dateName
                } else {
                    stringResource(id = R.string.YOU)
                }
                // userName fills the format argument of CHAT_EXPIRED_STATUS_MESSAGE. With
                // INCOMPLETE_CHECK_IN_BY_THEM, the passed dateName is inserted. Any other
                // DateEventType inserts the localized YOU string.
                Text(
                    text = stringResource(id = R.string.CHAT_EXPIRED_STATUS_MESSAGE, userName),
                    modifier = Modifier.padding(top = 12.dp),
                    color = MaterialTheme.colors.primary,
                    style = AppTypography.footnote
                )
            }
        }
    }
}
