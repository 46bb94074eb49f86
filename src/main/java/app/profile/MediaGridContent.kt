/*
 * Shows one page of the media grid by passing the whole list, the page's starting index and a tap
 * handler to MediaGrid. The handler shares the zoom and selection states owned by
 * ProfileInstagramView.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.ui.media.MediaGrid
import io.pellario.tbc.model.InstagramMediaItem

/**
 * For example, page 2 starts at index 18. A new MediaTapHandler is built on each recomposition,
 * but it writes to the same shared states.
 */
@Composable
fun MediaGridContent(
    page: Int,
    mediaList: List<InstagramMediaItem>,
    itemSize: Dp,
    zoomState: MutableTransitionState<Boolean>,
    selectedItem: MutableState<InstagramMediaItem?>,
    rowIndex: MutableState<Int>,
    columnIndex: MutableState<Int>
) {
    // Each page starts nine items further into the list
    MediaGrid(
        mediaList,
        page * 9,
        itemSize,
        MediaTapHandler(
            zoomState = zoomState,
            selectedItem = selectedItem,
            rowIndex = rowIndex,
            columnIndex = columnIndex
        )
    )
}
