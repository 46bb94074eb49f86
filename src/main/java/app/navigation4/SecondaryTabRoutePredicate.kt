package app.navigation4

import g4.g_2
import t.g1_2
import t.o_2

/**
 * No exit animation for the main tab routes.
 */
internal fun o_2<g_2>.secondaryTabRoutePredicate() =
  c().b.w.takeIf { route ->
    route in listOf("ConnectionsView", "ConversationsView", "SettingsView", "DatesView")
  }?.let { g1_2.a }
