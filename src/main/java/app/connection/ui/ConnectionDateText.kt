/*
 * Draws the weekday heading shown above a connection card, formatted in the date's own timezone
 * and coloured with the primary colour. It sits in a full-width row, left-padded by 16dp, whose
 * height and top padding depend on the indented flag.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.ConnectionDate
import app.utils.DateUtils.formatDateWithOptions
import ui.theme.AppTypography

@Composable
fun ConnectionDateText(
    connectionDate: ConnectionDate,
    indented: Boolean = true,
) {
    // When indented, the row is 56dp tall with 16dp of top padding. Otherwise it is 40dp tall with
    // none, and the 8dp bottom padding applies in both cases.
    val extra = if (indented) 16.dp else 0.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp + extra)
            .padding(
                start = 16.dp,
                top = extra,
                end = 0.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = formatDateWithOptions(
                connectionDate.currentDatetime,
                weekdayOnly = true,
                timezone = connectionDate.timezone
            ).toString(),
            color = MaterialTheme.colors.primary,
            style = AppTypography.headlineLarge
        )
        // The weighted spacer takes the leftover width, keeping the text at the start.
        Spacer(modifier = Modifier.weight(2f))
    }

}
