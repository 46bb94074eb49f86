/*
 * Shows the expired-chat notice as two centered lines: a white h4 heading and, below it, a
 * footnote about the date window in the theme primary colour.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import ui.theme.AppTypography

object ChatExpiredMessageLambda {
    @Composable
    operator fun invoke() {
        // fillMaxWidth is needed so that CenterHorizontally centers both texts across the full
        // width, not inside a column only as wide as the longer line.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(id = R.string.CHAT_EXPIRED),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                style = MaterialTheme.typography.h4
            )
            // The 12 dp top padding sets the gap under the heading, which itself sits 8 dp below
            // the column top.
            Text(
                text = stringResource(id = R.string.CHAT_EXPIRED_DATE_WINDOW_MESSAGE),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colors.primary,
                style = AppTypography.footnote
            )
        }
    }
}
