/*
 * Ignores the second argument and calls reportLikeAction with the first and 2.
 */
package app.navigation4

import app.chat.screens.LikesNavigation

class TitleSelectedCallback(private val callbacks: LikesNavigation) : Function2<String, String, Unit> {
  override fun invoke(p1: String, p2: String) {
    callbacks.reportLikeAction(p1, 2)
  }
}
