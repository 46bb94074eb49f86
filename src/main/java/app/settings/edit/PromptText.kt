package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap
import kotlin.jvm.internal.Lambda

class PromptText(
    val prompts: SortedMap<String, UserProfileStaticPrompt>?,
    val promptKey: String?,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the composer can skip and no input changed, the earlier text is kept and the prompt
        // map is not read again.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Falls back to an empty text when there is no prompt for the key
            val text = prompts?.get(promptKey)?.text ?: ""
            Text(text, color = Color.Gray)
        }
    }
}
