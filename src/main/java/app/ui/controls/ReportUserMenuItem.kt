package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

// Content of the "report" dropdown menu item: a full-width row holding the label
@Composable
fun ReportUserMenuItem() {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
        // The text comes from R.string.REPORT in red and uses the h5 style, with 5 dp of padding
        // above it.
        Text(
            stringResource(R.string.REPORT),
            Modifier.padding(top = 5.dp),
            color = Color.Red,
            style = MaterialTheme.typography.h5,
        )
    }
}
