/*
 * Wraps one NavHostController in callback objects for the likes screens. LikesNavigation builds
 * one of each as a property, so composables get plain function values instead of the controller.
 * Each callback either pops the back stack, or optionally writes arguments to the current back
 * stack entry and then navigates to a fixed route.
 */
package app.chat.screens

import androidx.navigation.NavHostController
import app.nav.navArguments

class LikesNavigation(navController: NavHostController) {
  /**
   * Every property shares the one controller passed to the constructor.
   */
  val conversationViewAction = ConversationViewAction(navController)
  val matchConfirmationAction = MatchConfirmationAction(navController)
  val selectLikeAction = SelectLikeAction(navController)
  val reportLikeAction = ReportLikeAction(navController)
  val popBackAction = PopBackAction(navController)

  class PopBackAction(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
      navController.popBackStack()
    }
  }

  class ConversationViewAction(private val navController: NavHostController): (String) -> Unit {
    override fun invoke(title: String) {
      // The write must come before navigate, because afterwards currentBackStackEntry is the new
      // destination. The safe calls skip the write when there is no entry or navArguments gives
      // null, but navigation still happens.
      navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
      navController.navigate("ConversationView")
    }
  }

  class MatchConfirmationAction(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
      navController.navigate("MatchConfirmationView")
    }
  }

  class SelectLikeAction(private val navController: NavHostController): (String, String) -> Unit {
    override fun invoke(title: String, profileUUID: String) {
      navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
      navController.currentBackStackEntry?.navArguments()?.putString("ProfileUUID", profileUUID)
      // Both values go onto the same entry under separate keys before the route changes.
      navController.navigate("SelectLikeView")
    }
  }

  class ReportLikeAction(private val navController: NavHostController): (String, Int) -> Unit {
    override fun invoke(title: String, successPops: Int) {
      navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
      // The int is stored with putInt rather than as a string.
      navController.currentBackStackEntry?.navArguments()?.putInt("SuccessPops", successPops)
      navController.navigate("ReportLikeView")
    }
  }

  companion object
}
