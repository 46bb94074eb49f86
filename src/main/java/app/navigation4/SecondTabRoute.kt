package app.navigation4

import g4.g_2
import t.o_2
import u.k_2

/**
 * Slides the screen out of the container with a 400ms tween animation.
 */
internal fun o_2<g_2>.mainTabRouteExitTransition() =
    o_2.i(this, 1, k_2.f(400, 0, null, 6))
