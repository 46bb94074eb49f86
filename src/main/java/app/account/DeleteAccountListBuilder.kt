/*
 * Builds the lazy list content for account deletion by adding a single item that renders
 * DeleteAccountFormItem with the caller's step, model and state holders.
 */
package app.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.coroutines.DeletionStep
import app.models.Options

class DeleteAccountListBuilder(
    val status: DeletionStep,
    val viewModel: Options,
    val selectedReason: MutableState<Int>,
    val selectedSubOption: MutableState<Int>,
    val reasonDetail: MutableState<String>,
    val detailLimit: MutableState<Int>,
    val confirmed: MutableState<Boolean>,
    val progress: MutableState<Float>,
    val errorMessage: MutableState<String>
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyListScope: LazyListScope) {
        // Every field is passed on unchanged, so the form works with the same holders the caller
        // created, and the list holds exactly one item.
        LazyListScope.item {
            DeleteAccountFormItem(
                status,
                viewModel,
                selectedReason,
                selectedSubOption,
                reasonDetail,
                detailLimit,
                confirmed,
                progress,
                errorMessage
            )(this)
        }
    }

}
