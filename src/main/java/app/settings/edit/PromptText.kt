package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

class PromptText(
    val prompts: SortedMap<String, UserProfileStaticPrompt>?,
    val promptKey: String?,
) {
    @Composable
    operator fun invoke() {
        run {
            // Falls back to an empty text when there is no prompt for the key
            val text = prompts?.get(promptKey)?.prompt ?: ""
            Text(text, color = Color.Gray)
        }
    }
}
