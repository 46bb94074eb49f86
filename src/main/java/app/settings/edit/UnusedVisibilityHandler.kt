/*
 * Accepts an int, a string and a visibility, and does nothing.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility

object UnusedVisibilityHandler: (Int, String, Visibility?) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: Visibility?) {
        return
    }
}
