/*
 * Renders one lazy-list row made of a card of edit fields built from the held states. Only while a
 * visibility is set, a toggle appears under the card. EditFieldsContent is constructed and invoked
 * anew on each composition.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

class VisibilityPickerItem(
    val host: SoftwareKeyboardController?,
    val titleState: MutableState<String>,
    val onVisibilityChange: (String, String, String, Visibility?) -> Unit,
    val nameState: MutableState<String>,
    val displayState: MutableState<String>,
    val visibilityState: MutableState<Visibility?>,
    val label: String,
    val hint: String,
    val subtitle: String
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        TitleCard(title = "") {
            // The trailing () invokes the freshly built EditFieldsContent inside the card.
            EditFieldsContent(
                host,
                titleState,
                onVisibilityChange,
                nameState,
                displayState,
                visibilityState,
                label,
                hint,
                subtitle
            )()
        }

        // Read once so the toggle gets a non-null value for this composition, and a null
        // visibility skips the toggle entirely.
        val currentVisibility = visibilityState.value
        if (currentVisibility != null) {
            // The handler is kept across recompositions and rebuilt only when one of the listed
            // states or the callback changes.
            val visibilityHandler = remember(
                visibilityState,
                onVisibilityChange,
                titleState,
                nameState,
                displayState
            ) {
                VisibilityChangeHandler(
                    onVisibilityChange,
                    visibilityState as MutableState<Visibility>,
                    titleState,
                    nameState,
                    displayState
                )
            }
            drawVisibilityToggle(
                visibility = currentVisibility,
                onChange = visibilityHandler
            )
        }
    }
}
