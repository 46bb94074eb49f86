/*
 * Pop-up option block that marks popUpTo as inclusive, so the target entry is also removed.
 */
package app.waitlist

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
