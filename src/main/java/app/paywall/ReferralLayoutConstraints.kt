package app.paywall

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.ConstrainScope
import common.ConstraintReference

object ReferralLayoutConstraints : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSetScope: ConstraintSetScope) {
        // Dividers and offers alternate. Each offer is constrained between its two neighbouring
        // dividers, and each inner divider between the offers around it.
        val divider1 = ConstraintReference("divider1")
        val divider2 = ConstraintReference("divider2")
        val divider3 = ConstraintReference("divider3")
        val divider4 = ConstraintReference("divider4")
        val tagline1 = ConstraintReference("offer1")
        val tagline2 = ConstraintReference("offer2")
        val tagline3 = ConstraintReference("offer3")

        // Divider 1
        constraintSetScope.constrain(divider1, DividerConstraint)

        // Tagline 1
        constraintSetScope.constrain(tagline1, Offer1Constraints(divider1, divider2))

        // divider2
        constraintSetScope.constrain(divider2, Divider2Constraints(tagline1, tagline2))

        // A second pass for the first tagline runs in its own scope under the id "tagline1", not
        // the reference id "offer1".
        val offer1Constraints: (ConstrainScope) -> Unit = ConstrainLinksWithBaseline(divider1, divider2)
        val scope1 = ConstrainScope("tagline1")
        offer1Constraints.invoke(scope1)
        constraintSetScope.a.addAll(scope1.b)

        constraintSetScope.constrain(tagline2, Offer2Constraints(divider2, divider3))
        constraintSetScope.constrain(divider3, Divider3Constraints(tagline2, tagline3))

        val offer2Constraints: (ConstrainScope) -> Unit = ConstrainLinksWithBaselineAndThird(divider1, divider2, divider3)
        val constrainScope2 = ConstrainScope("tagline2")
        offer2Constraints.invoke(constrainScope2)

        constraintSetScope.a.addAll(constrainScope2.b)

        constraintSetScope.constrain(tagline3, Offer3Constraints(divider3, divider4))
        constraintSetScope.constrain(divider4, DividerConstraints)

        // This tagline's scope takes divider1, divider3 and divider4, skipping divider2.
        val offer3Constraints: (ConstrainScope) -> Unit = OfferLayoutConstraints(divider1, divider3, divider4)
        val scope3 = ConstrainScope("tagline3")
        offer3Constraints.invoke(scope3)
        constraintSetScope.a.addAll(scope3.b)
    }
}
