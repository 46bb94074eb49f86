package app.settings.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

/**
 * The list of EditInstagramAccountView: one item with the connected switch and the visibility
 * picker, both on the screen's two states.
 */
fun InstagramSettingsListBuilder(
    connectedState: MutableState<Boolean>,
    visibilityState: MutableState<Visibility>
): LazyListScope.() -> Unit = {
    item { VisibilityToggleItem(connectedState, visibilityState)(this) }
}
