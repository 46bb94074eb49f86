/*
 * Renders a reason-picker card, then a free-text entry box with a live counter when the shared tab
 * state equals 4, then a gray privacy notice and trailing space. The three MutableState fields
 * belong to the caller and are shared. ReasonListContent receives tab. The text field reads title
 * and passes both title and count to CharacterLimitListener as its change handler, so edits go
 * through that listener rather than writing title directly. Any change to tab, title or count
 * recomposes the parts that read it.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.models.Options
import ui.theme.ThemeColors.resolveColor as themeColor
import app.topbar.TitleCard
import io.pellario.tbc.R

internal class PrivateProfileItem(
    private val model: Options,
    private val tab: MutableState<Int>,
    private val title: MutableState<String>,
    private val count: MutableState<Int>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        TitleCard(
            title = "",
        ) { ReasonListContent(model, tab) }

        // The entry box is composed only while tab holds 4. For any other value it is skipped, and
        // the notice follows the card after a single 16 dp spacer.
        if (tab.value == 4) {
            Spacer(Modifier.height(16.dp))
            Surface(
                color = MaterialTheme.colors.background,
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Keying remember on title and count keeps one listener across recompositions.
                    // A new one is built only when a different state object is passed in.
                    TextField(
                        value = title.value,
                        onValueChange = remember(title, count) { CharacterLimitListener(title, count) },
                        modifier = Modifier
                            .height(125.dp)
                            .fillMaxWidth(),
                        placeholder = SingletonComposables.enterReasonContent,
                        colors = TextFieldDefaults.textFieldColors(
                            cursorColor = themeColor(36),
                            focusedIndicatorColor = MaterialTheme.colors.primary,
                            backgroundColor = Color.White,
                        ),
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This weighted spacer takes all the free width, which pushes the counter
                        // to the right edge even though the row is arranged Start.
                        Spacer(Modifier.weight(1f))
                        Text(
                            count.value.toString(),
                            modifier = Modifier.padding(
                                top = 4.dp,
                                end = 8.dp,
                            ),
                            style = MaterialTheme.typography.h5,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The notice is shown for every tab value, outside the tab check, so it always follows
            // either the card or the entry box.
            Text(
                text = stringResource(R.string.YOUR_REPORT_IS_PRIVATE),
                color = Color.Gray,
                style = MaterialTheme.typography.h5,
            )
        }
        Spacer(Modifier.height(290.dp))
    }
}
