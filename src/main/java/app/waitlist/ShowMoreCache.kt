/*
 * Groups the show-more button content and its preview so callers share one instance of each.
 */
package app.waitlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ShowMoreCache {
    val showMore: @Composable RowScope.() -> Unit = ShowMoreButtonLambda

    val Preview: @Composable () -> Unit = ShowMorePreviewLambda
}
