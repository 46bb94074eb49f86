/*
 * A callback that ignores every argument, passed by the previews where a selection update is
 * required.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility

object NoOpCallback : Function3<Int, String, Visibility?, Unit> {
    override fun invoke(index: Int, text: String, visibility: Visibility?) {
    }
}
