/*
 * Shows an AlphaFade 50dp tall, centered horizontally, inside a column that fills its parent, with
 * weighted spacers pushing it above the vertical middle.
 */
package app.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingRow() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer weights 1 and 2.75 split the leftover height, so about 1/3.75 (roughly 27%)
        // lies above the indicator and the rest below.
        Spacer(modifier = Modifier.weight(1f))
        AlphaFade(
            modifier = Modifier.height(50.dp).padding(4.dp),
            strokeWidth = 2.dp,
            visible = true,
        )
        Spacer(modifier = Modifier.weight(2.75f))
    }
}
