/*
 * Aligns a composable's text baseline with startRef and stretches it from startRef's start to
 * endRef's end.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainLinksWithBaseline(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            baseline.linkTo(startRef.baseline)
            start.linkTo(startRef.start)
            end.linkTo(endRef.end)
            // fillToConstraints makes the width follow the start and end links instead of the
            // content, so the text fits that span.
            width = Dimension.fillToConstraints
        }
    }
}
