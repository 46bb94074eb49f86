package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places an element below one reference, spanning from the start of a second to the end of a third
class OfferLayoutConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val centerRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The element sits under startRef and stretches from centerRef's start to endRef's end,
     * because its width fills the constraints.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(startRef.bottom)
        start.linkTo(centerRef.start)
        end.linkTo(endRef.end)
        width = Dimension.fillToConstraints
    }
}
