/*
 * Stores one flag per prompt type in private shared preferences, recording whether that help
 * prompt has been shown. It also gives access to the app's files directory and to an auth token
 * kept in the same preferences file. Both flag methods check the type through PromptTypes before
 * they build its key.
 */
package app.repository

import android.content.Context
import androidx.core.content.edit
import java.io.File
import java.util.Locale

class HelpPromptStore(private val context: Context) {

    val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val storageDirectory: File get() = context.filesDir

    /** The server token that AuthenticationRepository saved at sign-in or refresh. */
    fun getAuthToken(): String? = preferences.getString("tbc_auth_token", null)

    fun hasSeenHelpPrompt(type: Int): Boolean {
        PromptTypes.requireValid(type, "type")
        // A prompt that was never marked reads as false.
        return preferences.getBoolean(helpPromptKey(type), false)
    }

    fun markHelpPromptShown(type: Int) {
        PromptTypes.requireValid(type, "type")
        preferences.edit { putBoolean(helpPromptKey(type), true) }
    }

    companion object {
        const val PREFERENCES_NAME = "tbc_preferences"

        fun helpPromptKey(type: Int): String {
            return "tbc_help_prompt_${PromptTypes.nameOf(type).lowercase(Locale.getDefault())}"
        }
    }
}
