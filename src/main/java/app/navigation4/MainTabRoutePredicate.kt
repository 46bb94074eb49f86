package app.navigation4

import g4.g_2
import t.e1_2
import t.o_2

/**
 * No enter animation for the main tab routes.
 */
internal fun o_2<g_2>.mainTabRoutePredicate() =
  a().b.w.takeIf {route ->
    route in listOf("ConnectionsView", "ConversationsView", "SettingsView", "DatesView")
  }?.let { e1_2.a }
