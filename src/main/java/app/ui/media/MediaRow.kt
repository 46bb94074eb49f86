/*
 * Lays out three cells side by side, taking the items at start, start+1 and start+2. It gives them
 * column indices 0, 1 and 2 along with the caller's rowIndex. getOrNull turns any index outside
 * the list into null, which MediaItemCell draws as a placeholder. A short list therefore still
 * yields a full row of three squares.
 */
package app.ui.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.InstagramMediaItem

@Composable
fun MediaRow(
    rowIndex: Int,
    items: List<InstagramMediaItem>,
    start: Int,
    size: Dp,
    onClick: (Int, Int, InstagramMediaItem) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(size),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MediaItemCell(
            rowIndex = rowIndex,
            columnIndex = 0,
            item = items.getOrNull(start),
            size = size,
            onClick = onClick
        )

        // These 1.25dp gaps match the vertical gaps in MediaGrid. With a cell size of (side -
        // 2.5dp) / 3, three cells and two gaps add up to the grid's side.
        Spacer(Modifier.width(1.25.dp))

        MediaItemCell(
            rowIndex = rowIndex,
            columnIndex = 1,
            item = items.getOrNull(start + 1),
            size = size,
            onClick = onClick
        )

        Spacer(Modifier.width(1.25.dp))

        MediaItemCell(
            rowIndex = rowIndex,
            columnIndex = 2,
            item = items.getOrNull(start + 2),
            size = size,
            onClick = onClick
        )
    }
}
