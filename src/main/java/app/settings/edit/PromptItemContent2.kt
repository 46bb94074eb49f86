package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.pellario.tbc.model.UserProfileStaticPrompt

class PromptItemContent2(private val prompts : List<Pair<Int, UserProfileStaticPrompt>>,
                         private val onPromptClick: (UserProfileStaticPrompt) -> Unit,
                         changed: Int) {

    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) {

        // i indexes prompts directly and must be in range, or this throws.
        val prompt = prompts[i].second.text
        // Every row except the first is shown as selected.
        val selected = i != 0

        PromptSelectAction(prompt, selected, onClick = {
            onPromptClick(prompts[i].second)
        })


    }
}
