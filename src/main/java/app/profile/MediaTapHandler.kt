/*
 * Handles a tap on a grid cell. It records which item was tapped and its row and column, then
 * starts the zoom-in through the shared transition state.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.InstagramMediaItem

class MediaTapHandler(
    private val zoomState: MutableTransitionState<Boolean>,
    private val selectedItem: MutableState<InstagramMediaItem?>,
    private val rowIndex: MutableState<Int>,
    private val columnIndex: MutableState<Int>
) : Function3<Int, Int, InstagramMediaItem, Unit> {
    /**
     * The row and column feed the offsets that let the detail view grow out of the tapped cell.
     * Setting targetState to true starts every zoom animation.
     */
    override fun invoke(row: Int, col: Int, mediaItem: InstagramMediaItem) {
        // Taps are ignored while an item is already shown
        if (selectedItem.value == null) {
            rowIndex.value = row
            columnIndex.value = col
            selectedItem.value = mediaItem
            zoomState.targetState = true
        }
    }
}
