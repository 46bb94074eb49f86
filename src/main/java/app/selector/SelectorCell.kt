package app.selector

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One prompt-and-answer cell of the answers section: a tap runs onSwap, a press and hold runs
 * onSelect, and a selected cell is outlined. Taps are taken only while swapping is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun selectorCell(
    promptText: String?,
    answerText: String?,
    selected: Boolean,
    swapping: Boolean,
    onSwap: () -> Unit,
    onSelect: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, if (selected) MaterialTheme.colors.primary else Color.Transparent, RoundedCornerShape(8.dp))
            .combinedClickable(enabled = swapping, onClick = onSwap, onLongClick = onSelect)
            .padding(12.dp),
    ) {
        Text(text = promptText ?: "", color = MaterialTheme.colors.primary)
        Text(text = answerText ?: "", modifier = Modifier.padding(top = 4.dp))
    }
}
