/*
 * Holds a LoggedInUserViewModel and, in a(), nulls its lastSetupResult, last operation result and
 * visibility by direct field access; a null view model is skipped.
 */
package app.settings.edit;

import io.pellario.tbc.viewmodel.LoggedInUserViewModel;

public final class LoggedInUserResetter implements n0.t0_2 {
    public final LoggedInUserViewModel viewModel;

    public LoggedInUserResetter(LoggedInUserViewModel viewModel) {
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
