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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.layout.availableWidth
import ui.theme.ThemeColors.resolveColor as themedColor
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

/**
 * Body for the prompt picker: a tappable header card above a selection surface. Both sit inside
 * the given padding plus 16dp sides and 32dp top.
 */
class PromptListContent(
    val paddingValues: PaddingValues,
    val keyboardController: SoftwareKeyboardController?,
    val onDismiss: () -> Unit,
    changed: Int,
    val title: String,
    val subtitle: String,
    val nameState: MutableState<String>,
    val selectedIndexState: MutableState<Int>,
    val prompts: SortedMap<String, UserProfileStaticPrompt>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        // Add the scope's own change state when the caller did not provide it.
        var dirty = changed
        // Zero bits here mean the caller did not report on scope, so it is compared directly. 4
        // marks it changed, 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when scope is unchanged and the composer allows skipping. Otherwise the whole
        // column is rebuilt.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Width comes from the BoxWithConstraints scope, so the header follows the space this box
        // is given.
        val width = availableWidth(scope, LocalDensity.current)
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
        ) {
            // The same interaction source is kept across recompositions. With indication null,
            // tapping the header shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Rebuilt only when the keyboard controller or dismiss callback changes.
            val onClick = remember(keyboardController, onDismiss) {
                DismissClickAction(keyboardController, onDismiss)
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
            Surface(
                color = MaterialTheme.colors.background,
                content = PromptSelectionContent(title, nameState, selectedIndexState, prompts)
            )
        }
    }
}
