/*
 * Shows a section title above a paged grid of media items, at most three pages of nine, and zooms
 * a tapped item from its grid cell up to full width. A tap handled by MediaTapHandler sets the
 * selected item with its row and column and turns the shared zoom state to true. The detail view
 * then animates its scale and offset from that cell to full size. ZoomOutAction runs the same
 * animations back, and once the transition settles at false the selection is cleared, which
 * removes the detail view. The page indicator fades out while an item is zoomed.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.ui.media.InstagramDetailView
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.pellario.tbc.R
import io.pellario.tbc.model.InstagramMediaItem
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileInstagramView(
    recentMediaList: List<InstagramMediaItem>
) {
    // Starts at zero, so only the title shows until the effect below has counted the pages. The
    // pager reads this value through its page-count lambda.
    val pageCount: MutableState<Int> = remember { mutableStateOf(0) }
    val pagerState = rememberPagerState { pageCount.value }
    val selectedItem: MutableState<InstagramMediaItem?> = remember { mutableStateOf(null) }
    val rowIndex: MutableState<Int> = remember { mutableStateOf(0) }
    val columnIndex: MutableState<Int> = remember { mutableStateOf(0) }
    val zoomState = remember { MutableTransitionState(false) }
    val zoomTransition = updateTransition(zoomState, label = "zoomState")

    // Nine items per page, up to three pages
    LaunchedEffect(recentMediaList) {
        // For example, 20 items give 3 pages, 10 give 2, and 0 to 9 give 1. Items after the 27th
        // never reach a page.
        pageCount.value = if (recentMediaList.size > 18) 3 else if (recentMediaList.size > 9) 2 else 1
    }

    // Clear the selection once the zoom-out has finished
    LaunchedEffect(zoomState.currentState) {
        // This effect also runs on first composition while the state is false, which rewrites the
        // defaults. Later it fires when a zoom-out settles, and clearing the item removes the
        // detail view.
        if (!zoomState.currentState) {
            selectedItem.value = null
            rowIndex.value = 0
            columnIndex.value = 0
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row {
            Text(
                text = stringResource(R.string.MY_INSTAGRAM).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(start = 16.dp, top = 36.dp, bottom = 8.dp),
                color = Color.White,
                style = AppTypography.sectionTitle
            )
        }
        // This is false only before the first page count is set, because the effect never writes
        // zero.
        if (pageCount.value != 0) {
            BoxWithConstraints(
                modifier = Modifier.background(ThemeColors.resolveColor(35), RectangleShape)
            ) {
                val density = LocalDensity.current
                // The full available width serves as the side of the square detail view and is
                // also passed to the grid.
                val itemSize = with(density) { constraints.maxWidth.toDp() }
                val containerWidth = constraints.maxWidth.toFloat()
                // The gap between cells in pixels. It is added to the cell offset so the
                // zoomed-out view lines up exactly with its cell.
                val gap = with(density) { 1.25.dp.toPx() }
                Box {
                    if (recentMediaList.isNotEmpty()) {
                        HorizontalPager(state = pagerState) { page ->
                            MediaGridContent(
                                page,
                                recentMediaList,
                                itemSize,
                                zoomState,
                                selectedItem,
                                rowIndex,
                                columnIndex
                            )
                        }
                    } else {
                        // An empty list still gets one page, so a blank square of the same height
                        // holds the layout.
                        Spacer(modifier = Modifier.height(itemSize))
                    }
                    // This is drawn after the pager in the same Box, so the detail view sits on
                    // top of the grid.
                    if (selectedItem.value != null) {
                        // Size of one grid cell relative to the whole grid
                        val cellScale = (itemSize - 2.5.dp) / 3 / itemSize
                        // graphicsLayer scales about the view's centre, so the middle column needs
                        // no shift and the outer columns move by one cell plus a gap. With a 360dp
                        // width at density 3, containerWidth is 1080px, cellScale is about 0.331,
                        // and column 2 shifts by 357.5 + 3.75 = 361.25px.
                        val offsetX = when (columnIndex.value) {
                            0 -> -(containerWidth * cellScale + gap)
                            2 -> containerWidth * cellScale + gap
                            else -> 0f
                        }
                        // Rows reuse the width because the detail view is square.
                        val offsetY = when (rowIndex.value) {
                            0 -> -(containerWidth * cellScale + gap)
                            2 -> containerWidth * cellScale + gap
                            else -> 0f
                        }
                        // Scale is cellScale when not zoomed and 1 when zoomed. The view first
                        // appears at the size of its cell, grows to full width, and shrinks back
                        // on zoom-out.
                        val zoom by zoomTransition.animateFloat(
                            transitionSpec = { tween(durationMillis = 300) },
                            label = "zoom"
                        ) { zoomed -> if (zoomed) 1f else cellScale }
                        val translationX by zoomTransition.animateFloat(
                            transitionSpec = { tween(durationMillis = 300) },
                            label = "translationX"
                        ) { zoomed -> if (zoomed) 0f else offsetX }
                        val translationY by zoomTransition.animateFloat(
                            transitionSpec = { tween(durationMillis = 300) },
                            label = "translationY"
                        ) { zoomed -> if (zoomed) 0f else offsetY }
                        // The target ignores the state and follows the current zoom. It stays 0
                        // until zoom passes 0.75 and then equals zoom, so the controls show only
                        // near full size and hide early on zoom-out.
                        val controlsAlpha by zoomTransition.animateFloat(
                            transitionSpec = { tween(durationMillis = 300) },
                            label = "controlsAlpha"
                        ) { _ -> if (zoom > 0.75f) zoom else 0f }
                        InstagramDetailView(
                            Modifier
                                .size(itemSize)
                                .graphicsLayer(
                                    scaleX = zoom,
                                    scaleY = zoom,
                                    translationX = translationX,
                                    translationY = translationY
                                ),
                            selectedItem.value,
                            controlsAlpha,
                            ZoomInAction(zoomState),
                            ZoomOutAction(zoomState)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Hides the dots while zoomed. The shared spec delays the fade in both directions.
            val pageIndicatorAlpha by zoomTransition.animateFloat(
                transitionSpec = PageIndicatorAlphaSpec,
                label = "PageIndicatorAlpha"
            ) { zoomed -> if (zoomed) 0f else 1f }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // This gets the same page count as the pager, so the dots match its pages.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = pageCount.value,
                    modifier = Modifier.alpha(pageIndicatorAlpha)
                )
            }
        }
    }
}
