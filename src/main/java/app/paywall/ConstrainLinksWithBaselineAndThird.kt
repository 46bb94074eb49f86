/*
 * Shares startRef's baseline but spans horizontally from endRef's start to thirdRef's end, so
 * startRef only sets the vertical position.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainLinksWithBaselineAndThird(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val thirdRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            baseline.linkTo(startRef.baseline)
            start.linkTo(endRef.start)
            end.linkTo(thirdRef.end)
            // The width comes from the linked span rather than from the content, so it matches the
            // distance between the two references.
            width = Dimension.fillToConstraints
        }
    }
}
