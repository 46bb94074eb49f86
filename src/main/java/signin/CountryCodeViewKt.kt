/*
 * Shows a full-screen country-code picker: a search field sits above a lazy list of countries, and
 * the top bar has a close button. The typed query lives in searchText. Each change to it restarts
 * an effect that filters the model's country codes and writes the result into countryCodesState,
 * which the list content reads. A null model or a null code list gives an empty list. onClick is
 * handed to the list content as its selection callback.
 */
package signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.R
import io.pellario.tbc.model.CountryCode
import io.pellario.tbc.viewmodel.StaticDataViewModel
import kotlinx.coroutines.launch
import ui.theme.ThemeColors.resolveColor as appColor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SelectCountryCodeView(model: StaticDataViewModel?, onClick: (CountryCode) -> Unit, dismissAction: () -> Unit) {
	val keyboardController = LocalSoftwareKeyboardController.current
	val scope = rememberCoroutineScope()

	val searchText = remember { mutableStateOf("") }
	// Seeded from the model so the full list shows at once, before the effect first runs.
	val countryCodesState = remember { mutableStateOf((model?.countryCodes?.value as List<CountryCode>?) ?: emptyList()) }

	// Keyed on the query text, so each keystroke cancels the previous run and starts a new one
	// with the latest text.
	LaunchedEffect(searchText.value) {
		val countryCodes = (model?.countryCodes?.value as List<CountryCode>?) ?: emptyList()

		when {
			// An empty query restores the unfiltered list instead of matching everything through
			// the filter.
			searchText.value.isEmpty() -> countryCodesState.value = countryCodes
			else -> countryCodesState.value = countryCodes.filter {
				// Matching is a case-insensitive substring test on the name only. For example, the
				// query "ST" becomes "st" and matches "United States".
				it.countryName.lowercase().contains(searchText.value.lowercase())
			}
		}
	}

	Scaffold(
		topBar = {
			topAppBar(
				title = stringResource(R.string.SELECT_COUNTRY),
				navButtonType = NavigationIcon.CLOSE,
				navButtonAction = {
					keyboardController?.hide()
					scope.launch { dismissAction() }
				}
			)
		}
	) {
		Column {

			Surface(Modifier.fillMaxWidth(), color = appColor(29)) {
				SearchFieldContent(focusManager = keyboardController, searchText = searchText)
			}

			LazyColumn(Modifier.fillMaxSize()) {
				// The value returned by CountryCodeListContent is invoked with this LazyListScope,
				// and that call emits the rows.
				CountryCodeListContent(countryCodesState = countryCodesState, focusManager = keyboardController, scope = scope, onCountrySelected = onClick)(this)
			}
		}
	}
}
