/*
 * Adds one lazy-list item per prompt, ordered by the sorted map's keys. PromptItemContent2 draws
 * each item from the entry list and its position. No keys are given, so items are identified by
 * position.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyListScope
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

class StaticPromptListBuilder (
    private val prompts: SortedMap<String, UserProfileStaticPrompt>,
    private val onPromptClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        val list = prompts.toList()
        lazyListScope.items(
            count = list.size,
            key = null,
            itemContent = { i ->
                PromptItemContent2(list, onPromptClick)(this, i)
            }
        )
    }
}
