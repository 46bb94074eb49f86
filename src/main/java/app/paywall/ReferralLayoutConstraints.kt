/*
 * Builds a ConstraintLayout constraint set keyed by layout ids for four dividers, the ids "offer1"
 * to "offer3" and the ids "tagline1" to "tagline3". Each offer ref is constrained by a helper
 * given the divider refs before and after it. Each inner divider gets a helper given the offer
 * refs on either side, and each tagline id gets one given two or three divider refs. The first and
 * last dividers use fixed helpers; the last only links its end to the parent's end.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.ConstrainScope

object ReferralLayoutConstraints : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSetScope: ConstraintSetScope) {
        // All refs are created before any constrain call, so a constraint can point at a ref whose
        // own constraints are set further down.
        val divider1 = constraintSetScope.createRefFor("divider1")
        val divider2 = constraintSetScope.createRefFor("divider2")
        val divider3 = constraintSetScope.createRefFor("divider3")
        val divider4 = constraintSetScope.createRefFor("divider4")
        // The locals tagline1 to tagline3 hold refs for the ids "offer1" to "offer3"; refs for the
        // ids "tagline1" to "tagline3" are created inline below.
        val tagline1 = constraintSetScope.createRefFor("offer1")
        val tagline2 = constraintSetScope.createRefFor("offer2")
        val tagline3 = constraintSetScope.createRefFor("offer3")

        // Divider 1
        constraintSetScope.constrain(divider1, DividerConstraint)

        // Tagline 1
        constraintSetScope.constrain(tagline1, ConstrainLinksA(divider1, divider2))

        // divider2
        constraintSetScope.constrain(divider2, ConstrainLinksB(tagline1, tagline2))

        val offer1Constraints: (ConstrainScope) -> Unit = ConstrainLinksWithBaseline(divider1, divider2)
        constraintSetScope.constrain(constraintSetScope.createRefFor("tagline1"), offer1Constraints)

        constraintSetScope.constrain(tagline2, ConstrainLinksC(divider2, divider3))
        constraintSetScope.constrain(divider3, ConstrainLinksD(tagline2, tagline3))

        val offer2Constraints: (ConstrainScope) -> Unit = ConstrainLinksWithBaselineAndThird(divider1, divider2, divider3)
        constraintSetScope.constrain(constraintSetScope.createRefFor("tagline2"), offer2Constraints)

        constraintSetScope.constrain(tagline3, ConstrainLinksE(divider3, divider4))
        constraintSetScope.constrain(divider4, DividerConstraints)

        val offer3Constraints: (ConstrainScope) -> Unit = OfferLayoutConstraints(divider1, divider3, divider4)
        constraintSetScope.constrain(constraintSetScope.createRefFor("tagline3"), offer3Constraints)
    }
}
