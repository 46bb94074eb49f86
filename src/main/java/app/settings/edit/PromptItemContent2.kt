/*
 * Renders one prompt row for index `i` of a lazy list, showing that pair's prompt text. It draws a
 * divider on every row except the first. A click passes the whole pair, with `onPromptClick`, to
 * `PromptSelectAction`.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.pellario.tbc.model.UserProfileStaticPrompt
import app.ui.item.TitledClickableRow

class PromptItemContent2(private val prompts : List<Pair<String, UserProfileStaticPrompt>>,
                         private val onPromptClick: (String) -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) {

        // `i` must be a valid index into `prompts`, otherwise the lookup throws.
        val prompt = prompts[i].second.prompt
        // Every row except the first draws a divider above itself.
        val selected = i != 0

        TitledClickableRow(prompt, showDivider = selected, onClick = PromptSelectAction(onPromptClick, prompts[i]))


    }
}
