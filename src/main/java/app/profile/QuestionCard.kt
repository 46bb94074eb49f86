/*
 * Renders one question block. The title is chosen by index and shown in upper case above a 100 dp
 * surface. That surface holds an audio player when an audio file is given, or a plain spacer when
 * it is not.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import app.models.NetworkAudioFile
import app.audio.ui2.PlayerContent
import java.util.Locale
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun QuestionContent(
    index: Int,
    audio: NetworkAudioFile?,
    model: AudioPlayerViewModel?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Indexes 0, 1 and 2 map to the first, second and third question strings. Any other index
        // gives an empty title, but its padded Text is still placed.
        val title =
            when (index) {
                0 -> stringResource(R.string.MY_FIRST_QUESTION)
                1 -> stringResource(R.string.MY_SECOND_QUESTION)
                2 -> stringResource(R.string.MY_THIRD_QUESTION)
                else -> ""
            }
        Text(
            text = title.uppercase(Locale.getDefault()),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = ThemeColors.primary,
            style = AppTypography.titleMedium,
        )
        // The fixed 100 dp height bounds the player area whatever the content asks for.
        Surface(
            color = MaterialTheme.colors.background,
            modifier = Modifier.height(100.dp),
        ) {
            if (audio != null) {
                // The view model may be null and is passed to the player unchanged.
                PlayerContent(audio, compact = false, viewModel = model)
                Spacer(Modifier.height(24.dp))
            } else {
                // Without audio, a full 100 dp spacer fills the surface so the block keeps the
                // same height.
                Spacer(Modifier.height(100.dp))
            }
        }
    }
}
