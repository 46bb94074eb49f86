/*
 * Supplies lazy list content: one row per country code in the shared state, where a tap hides the
 * keyboard and reports the code after a short wait.
 */
package signin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.pellario.tbc.model.CountryCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountryCodeListContent(
    private val countryCodesState: MutableState<List<CountryCode>>,
    private val focusManager: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onCountrySelected: (CountryCode) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        val countryCodes = countryCodesState.value
        // key is null, so rows are keyed by position, and every row except the first (index 0)
        // draws a divider.
        lazyScope.itemsIndexed(
            items = countryCodes.toList(),
            key = null,
            contentType = { _, _ -> null }
        ) { index, code ->
            CountryCodeRow(
                countryCode = code,
                showDivider = index != 0,
                onClick = ({
                    focusManager?.hide()
                    // Each tap launches its own coroutine, and if scope is cancelled during the
                    // 150 ms wait, onCountrySelected is never called.
                    scope.launch {
                        delay(150)
                        onCountrySelected(code)
                    }
                }),
            )
        }
    }
}
