/*
 * When invoked, reads the current reason index and message at that moment, builds a copy of the
 * report via withSelected, and passes both to onSubmit.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.models.Options

class SubmitAction(
    private val reasonIndex: MutableState<Int>,
    private val message: MutableState<String>,
    private val report: Options,
    private val onSubmit: (Options, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val selectedOption = report.withSelected(reasonIndex.value)
        onSubmit(
            selectedOption,
            message.value
        )
    }
}
