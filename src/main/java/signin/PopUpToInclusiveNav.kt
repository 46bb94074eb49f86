/*
 * Popup option that sets inclusive, so the popUpTo target is popped too.
 */
package signin

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveNav : (PopUpToBuilder) -> Unit {
    override operator fun invoke(PopUpTo: PopUpToBuilder) {
        PopUpTo.inclusive = true
    }
}
