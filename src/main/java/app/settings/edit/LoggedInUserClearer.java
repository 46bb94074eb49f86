/*
 * On dispose, sets the view model's last setup result, last operation result and visibility to
 * null; nothing happens when no view model was given.
 */
package app.settings.edit;

import io.pellario.tbc.viewmodel.LoggedInUserViewModel;

public final class LoggedInUserClearer implements androidx.compose.runtime.DisposableEffectResult {
    public final LoggedInUserViewModel viewModel;

    public LoggedInUserClearer(LoggedInUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void dispose() {
        LoggedInUserViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getLastSetupResult().setValue(null);
            viewModel.setLastOperationResult(null);
            viewModel.getVisibility().setValue(null);
        }
    }
}
