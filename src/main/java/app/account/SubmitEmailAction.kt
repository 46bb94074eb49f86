/*
 * Sends the current email text to the view model. The consent date is the current local time when
 * opt-in is on and null otherwise, and nothing is sent when the view model is null.
 */
package app.account

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.LocalDateTime

internal class SubmitEmailAction(
    private val viewModel: LoggedInUserViewModel?,
    private val emailState: MutableState<String>,
    private val optInState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        viewModel?.updateEmail(
            emailState.value,
            if (optInState.value) LocalDateTime.now() else null
        )
    }
}
