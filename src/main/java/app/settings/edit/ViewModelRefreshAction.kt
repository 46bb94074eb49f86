/*
 * Asks the view model to refresh static questions; does nothing when the model is null.
 */
package app.settings.edit

import io.pellario.tbc.viewmodel.StaticDataViewModel

class ViewModelRefreshAction(private val viewModel: StaticDataViewModel?) : () -> Unit {
    override fun invoke() {
        viewModel?.refreshStaticQuestions()
    }
}
