/*
 * Holds four no-argument callbacks that share one NavHostController. Three navigate to the fixed
 * routes LocationMapView, ConversationView and DateView, and one pops back with navigateUp. The
 * fields are built once per navigator.
 */
package app.connection.ui

import androidx.navigation.NavHostController

class DatesNavigator(navController: NavHostController) {

    val locationMapAction = BackCallback(navController)
    val conversationAction = ChatCallback(navController)
    val dateAction = DateCallback(navController)
    val backAction = CloseCallback(navController)

    class BackCallback(private val navController: NavHostController) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("LocationMapView")
        }
    }

    class ChatCallback(private val navController: NavHostController) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("ConversationView")
        }
    }

    class DateCallback(private val navController: NavHostController) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("DateView")
        }
    }

    class CloseCallback(private val navController: NavHostController) : Function0<Unit> {
        override fun invoke() {
            // Returns to the previous destination instead of naming a route.
            navController.navigateUp()
        }
    }

    companion object
}
