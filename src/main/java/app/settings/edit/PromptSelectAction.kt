package app.settings.edit

import io.pellario.tbc.model.UserProfileStaticPrompt

/**
 * On invoke, passes only the pair's String first element to onClick.
 */
class PromptSelectAction(val onClick: (String) -> Unit, val prompt: Pair<String, UserProfileStaticPrompt>): () -> Unit {
	override fun invoke() {
		onClick(prompt.first)
	}
}
