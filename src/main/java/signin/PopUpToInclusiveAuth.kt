/*
 * Popup option that makes popUpTo also remove its target destination.
 */
package signin

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveAuth : (PopUpToBuilder) -> Unit {
    override operator fun invoke(PopUpTo: PopUpToBuilder) {
        PopUpTo.inclusive = true
    }
}
