/*
 * Saves a single-choice answer: when the option set is of type Orientation, the selected entry
 * becomes the profile's orientation, and the profile is then saved through updatePreferences.
 */
package app.preferences

import app.models.Options
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class OrientationChangeHandler(
  private val viewModel: LoggedInUserViewModel,
) : Function2<Options, Visibility?, Unit> {
  override fun invoke(selectedOption: Options, visibility: Visibility?) {
    val profile = viewModel.getUserProfile()
    profile?.let {
      if (selectedOption.type == Orientation) {
        // selected must be a valid index into options.
        val newOrientation = selectedOption.options[selectedOption.selected] as Orientation
        profile.preferences.orientation = newOrientation
      }
      viewModel.updatePreferences(it)
    }
  }
}
