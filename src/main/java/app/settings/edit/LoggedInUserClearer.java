package app.settings.edit;

import io.pellario.tbc.viewmodel.LoggedInUserViewModel;

/**
 * Sets three pieces of view model state to null. With a null view model, a() does nothing.
 */
public final class LoggedInUserClearer implements n0.t0_2 {
    public final LoggedInUserViewModel viewModel;

    public LoggedInUserClearer(LoggedInUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a() {
        LoggedInUserViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.lastSetupResult.setValue(null);
            viewModel.setLastOperationResult(null);
            viewModel.visibility.setValue(null);
        }
    }
}
