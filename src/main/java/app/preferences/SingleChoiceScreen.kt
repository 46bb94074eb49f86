package app.preferences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.models.Options
import app.profile.editor.EditProfileNavigator
import app.settings.edit.SelectOptionView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class SingleChoiceScreen(
  private val navigator: NavController,
  private val viewModel: LoggedInUserViewModel,
  private val palette: EditProfileNavigator
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  @OptIn(ExperimentalAnimationApi::class)
  override fun invoke(
    payload: AnimatedContentScope,
    p2: NavBackStackEntry,
  ) {
    val args = navigator.currentBackStackEntry?.arguments
    // A missing title becomes an empty string. Because it is remembered, later argument changes do
    // not update it.
    val title = remember { mutableStateOf(args?.getString("Title") ?: "") }

    // Options come from the view model's last setup result, not from the navigation arguments. The
    // cast throws if that result holds a different non-null type.
    val values = viewModel.lastSetupResult.value

    SelectOptionView(
      title.value,
      values as Options?,
      null,
      viewModel,
      OrientationChangeHandler(viewModel),
      palette.preferencesAction
    )
  }
}
