/*
 * Callable that asks the view model to refresh country codes, and does nothing when the view model
 * is null.
 */
package signin

import io.pellario.tbc.viewmodel.StaticDataViewModel

class RefreshStaticDataAction(
    private val viewModel: StaticDataViewModel?
) : () -> Unit {
        override operator fun invoke() {
            viewModel?.refreshCountryCodes(true)
        }
    }
