package app.navigation4

import g4.g_2
import t.o_2
import u.k_2

/**
 * Applies only when the route is SelectLikeView. Any other route yields null.
 */
internal fun o_2<g_2>.selectLikeRouteExitTransition() =
  c().b.w.takeIf { route ->
    route in listOf("SelectLikeView")
  }?.let {
    o_2.i(this, 3, k_2.f(400, 0, null, 6))
  }
