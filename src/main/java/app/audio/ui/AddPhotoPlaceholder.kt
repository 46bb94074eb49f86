/*
 * Fills a square of size dp with the AlphaFade composable, imported as LoadingIndicator and drawn
 * in white at the top center.
 */
package app.audio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade as LoadingIndicator

@Composable
fun AddPhotoPlaceholder(size: Float) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.size(size.dp)) {
        // The indicator's 40 dp size and 4 dp padding do not depend on size.
        LoadingIndicator(Modifier.size(40.dp).padding(4.dp), Color.White, 2.dp, true)
    }
}
