/*
 * Draws a prompt editor as a padded column with two stacked surfaces. The upper surface is a
 * fixed-height clickable header built by PromptHeaderContent, and clicking it runs a DismissAction
 * made from the keyboard controller and dismiss callback. The lower surface hosts PromptField,
 * which receives the name state, selected-index state and sorted prompt map. Those state holders
 * belong to the caller, so edits made in the field are visible outside this class.
 */
package app.settings.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as themedColor
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

class PromptListContent(
    val paddingValues: PaddingValues,
    val keyboardController: SoftwareKeyboardController?,
    val onDismiss: () -> Unit,
    val title: String?,
    val subtitle: String,
    val nameState: MutableState<String>,
    val selectedIndexState: MutableState<Int>,
    val prompts: SortedMap<String, UserProfileStaticPrompt>?
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Converts the box's maximum width from pixels to dp with the current density; for
        // example, 1080 px at density 2.75 gives about 392.7dp, which is passed on to the header
        // content.
        val width = with(LocalDensity.current) { scope.constraints.maxWidth.toDp() }
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
        ) {
            // Remembered so the clickable keeps one interaction source across recompositions; with
            // indication set to null, no press effect is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on both inputs, so a new click handler is built only when the controller or
            // the dismiss callback changes.
            val onClick = remember(keyboardController, onDismiss) {
                DismissAction(keyboardController, onDismiss)
            }
            Surface(
                modifier = Modifier
                    .height(100.dp)
                    .clip(RoundedCornerShape(3))
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
                color = themedColor(36, false),
                content = PromptHeaderContent(title, subtitle, width)
            )
            Spacer(Modifier.height(8.dp))
            // A fresh PromptField is created and invoked each time this content lambda runs; its
            // state lives in the passed holders rather than in the field object.
            Surface(
                color = MaterialTheme.colors.background,
                content = { PromptField(title, nameState, selectedIndexState, prompts)() }
            )
        }
    }
}
