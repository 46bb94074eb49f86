/*
 * Marks the shared intro flag as shown, then navigates to IntroPagerView with the back stack
 * popped to the start destination.
 */
package app.nav2

import androidx.navigation.NavController
import kotlin.jvm.internal.Ref.BooleanRef

class IntroPagerSetup(
    private val introShown: BooleanRef,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        introShown.element = true
        navController.navigate(route = "IntroPagerView", builder = NavigateToIntro(navController))
    }
}
