/*
 * Lays out up to six profile image tiles in two rows of three, sized from the available width,
 * with an add tile in the first free slot. The shared states showMenu and selectedIndex choose the
 * tap behaviour. With the menu closed, a tap selects a tile through SelectImageAction; with it
 * open, a tap runs SwapImageAction against the selected tile. The add tile receives
 * ClearSelectionAction. New action objects are built on every composition from the current state
 * values.
 */
package app.profile.edit

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * visibleCount is the number of filled slots. Indexes below it get image tiles, the index equal to
 * it gets the add tile, and later slots stay empty.
 */
@Composable
fun BoxWithConstraintsScope.PhotoGridContent(
    visibleCount: Int,
    userViewModel: LoggedInUserViewModel?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    context: Context,
    showMenu: MutableState<Boolean>,
    selectedIndex: MutableState<Int?>
) {
    // Three tiles per row: the width minus side padding and the two gaps between tiles
    val tileSize = (maxWidth - (32.dp + 24.dp)) / 3f
    // For a maxWidth of 360.dp, tileSize is (360 - 56) / 3 ≈ 101.3.dp. Three tiles plus two 12.dp
    // gaps then fill the 328.dp left inside the 16.dp side padding.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth()) {
        Row(modifier = Modifier.height(tileSize).fillMaxWidth()) {
            // With visibleCount 2, this row shows images 0 and 1 plus the add tile at 2, and the
            // second row is replaced by a blank spacer.
            for (index in 0 until 3) {
                if (index < visibleCount) {
                    // Exactly one of the two click actions is non-null, depending on whether the
                    // menu is open. The tile is also told the menu state and whether it is the
                    // selected one.
                    ProfileImageTile(
                        userViewModel,
                        mediaViewModel,
                        index,
                        tileSize,
                        showMenu.value,
                        selectedIndex.value == index,
                        if (showMenu.value) SwapImageAction(index, selectedIndex, showMenu, mediaViewModel, userViewModel) else null,
                        if (!showMenu.value) SelectImageAction(index, showMenu, selectedIndex) else null,
                        context
                    )
                    // Gaps go only after an image tile that is not in the last column, so no gap
                    // follows the add tile.
                    if (index < 2) {
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                } else if (index == visibleCount && visibleCount < 3) {
                    AddProfileImageTile(
                        userViewModel,
                        mediaViewModel,
                        index,
                        tileSize,
                        context,
                        ClearSelectionAction(showMenu, selectedIndex)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The second row appears from three images on. With exactly 3 it holds only the add tile
        // at index 3, and with 6 there is no add tile at all.
        if (visibleCount > 2) {
            Row(modifier = Modifier.height(tileSize).fillMaxWidth()) {
                for (index in 3 until 6) {
                    if (index < visibleCount) {
                        ProfileImageTile(
                            userViewModel,
                            mediaViewModel,
                            index,
                            tileSize,
                            showMenu.value,
                            selectedIndex.value == index,
                            if (showMenu.value) SwapImageAction(index, selectedIndex, showMenu, mediaViewModel, userViewModel) else null,
                            if (!showMenu.value) SelectImageAction(index, showMenu, selectedIndex) else null,
                            context
                        )
                        if (index < 5) {
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    } else if (index == visibleCount && visibleCount < 6) {
                        AddProfileImageTile(
                            userViewModel,
                            mediaViewModel,
                            index,
                            tileSize,
                            context,
                            ClearSelectionAction(showMenu, selectedIndex)
                        )
                    }
                }
            }
        } else {
            // A blank spacer of tile height keeps the grid at the same total height whether or not
            // the second row is drawn.
            Spacer(modifier = Modifier.height(tileSize))
        }
    }
}
