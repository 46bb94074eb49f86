/*
 * Renders the email step as a LazyColumn with one item, SignupCodeItem, which receives the
 * remembered index and email-text states together with the caller's callbacks and the keyboard
 * controller.
 */
package onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailStep(index:Int, email: String?, onChange: (String) -> Unit, onDone:()->Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Seeded only on first composition. These remember calls have no keys, so later changes to the
    // index or email arguments do not reset the states.
    val selectedCode = remember {
        mutableStateOf(index)
    }
    val emailTxt = remember {
        mutableStateOf(email?:"")
    }

    // The content lambda is rebuilt only when one of these keys changes, and it then captures the
    // current email argument and callbacks.
    val ls = remember<LazyListScope.() -> Unit>(selectedCode, emailTxt, onChange, email, onDone, keyboardController) {
        {
            item {
                SignupCodeItem(email, onDone, keyboardController, emailTxt, onChange, selectedCode)
            }
        }
    }

    LazyColumn(modifier = Modifier.fillMaxWidth(), content = ls)
}
