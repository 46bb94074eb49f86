package app.connection.ui

import g4.j_2
import g4.y_2

class DatesNavigator(navController: y_2) {

    /**
     * locationMapAction is a BackCallback and backAction is a CloseCallback. Routes are plain
     * strings, so a renamed route must also change here.
     */
    val locationMapAction = BackCallback(navController)
    val conversationAction = ChatCallback(navController)
    val dateAction = DateCallback(navController)
    val backAction = CloseCallback(navController)

    class BackCallback(private val navController: y_2) : Function0<Unit> {
        override fun invoke() {
            j_2.m(navController, "LocationMapView", null, 6)
        }
    }

    class ChatCallback(private val navController: y_2) : Function0<Unit> {
        override fun invoke() {
            j_2.m(navController, "ConversationView", null, 6)
        }
    }

    class DateCallback(private val navController: y_2) : Function0<Unit> {
        override fun invoke() {
            j_2.m(navController, "DateView", null, 6)
        }
    }

    class CloseCallback(private val navController: y_2) : Function0<Unit> {
        override fun invoke() {
            navController.n()
        }
    }

    companion object
}
