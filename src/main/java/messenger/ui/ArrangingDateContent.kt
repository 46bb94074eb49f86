package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun ArrangingDateContent(
    dateName: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "tbc",
            style = AppTypography.displayHuge,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            color = MaterialTheme.colors.primary
        )

        Text(
            text = stringResource(R.string.TBC_ARRANGING_YOUR_DATE, dateName),
            style = MaterialTheme.typography.body2,
            color = ThemeColors.resolveColor(2),
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp),
            textAlign = TextAlign.Center
        )
    }
}
