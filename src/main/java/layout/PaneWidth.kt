package layout

import android.content.res.Resources
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Width of one pane of a SplitLayout: the screen's width, so that one pane fills the view. */
fun paneWidth(density: Density): Dp = with(density) { Resources.getSystem().displayMetrics.widthPixels.toDp() }
