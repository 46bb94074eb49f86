/*
 * Draws one three-by-three page of media cells inside a square of side size. It starts at index
 * start in items. It works out one cell size and passes it to three MediaRow calls. Each row
 * starts three items later than the one above it.
 */
package app.ui.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.InstagramMediaItem

@Composable
fun MediaGrid(
    items: List<InstagramMediaItem>,
    start: Int,
    size: Dp,
    onClick: (Int, Int, InstagramMediaItem) -> Unit
) {
    BoxWithConstraints {
        // The two 1.25dp gaps take 2.5dp off the side before it is divided by three. For size
        // 300dp, each cell is (300 - 2.5) / 3 ≈ 99.17dp, so three cells and two gaps fill the
        // square exactly.
        val cellSize = (size - 2.5.dp) / 3

        Column(
            modifier = Modifier
                .width(size)
                .height(size),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MediaRow(
                rowIndex = 0,
                items = items,
                start = start,
                size = cellSize,
                onClick = onClick
            )

            Spacer(Modifier.height(1.25.dp))

            // Offsets 3 and 6 make the rows cover items start to start+8 with no overlap. Indices
            // past the end of the list become empty cells, not errors.
            MediaRow(
                rowIndex = 1,
                items = items,
                start = start + 3,
                size = cellSize,
                onClick = onClick
            )

            Spacer(Modifier.height(1.25.dp))

            MediaRow(
                rowIndex = 2,
                items = items,
                start = start + 6,
                size = cellSize,
                onClick = onClick
            )
        }
    }
}
