/*
 * Fetches the date tokens for the user given as source and stores them in the TokensViewModel,
 * setting hasError if the fetch fails.
 */
package app.coroutines

import app.models.Success
import app.repository.getDateTokens
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshTokensTask(
    viewModel: TokensViewModel,
    clearOnFinish: Boolean,
    source: String
) {
    viewModel.hasError.value = false

    // With clearOnFinish, the old tokens are dropped after 300 ms and before the fetch starts, so
    // observers see null while it runs.
    if (clearOnFinish) {
        delay(300)
        viewModel.dateTokens.value = null
    }

    val result = withContext(Dispatchers.IO) {

        viewModel.repository.getDateTokens(userId = source)
    }

    if (result is Success) {
        viewModel.dateTokens.value = result.data
    } else {
        viewModel.hasError.value = true
    }
}
