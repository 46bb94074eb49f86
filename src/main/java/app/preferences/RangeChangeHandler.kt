/*
 * Saves a range slider's result into the profile's preferences, choosing the age or height fields
 * by the current RangeFilter. Heights are first snapped through HeightUtils.roundUpToKnownHeight.
 */
package app.preferences

import app.models.RangeFilter
import app.utils.HeightUtils
import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class RangeChangeHandler(
  private val viewModel: LoggedInUserViewModel,
  private val rangeState: MutableState<RangeFilter?>
) : Function2<Float, Float, Unit> {
  override fun invoke(min: Float, max: Float) {
    val profile = viewModel.getUserProfile()
    profile?.let {
      val rangeField = rangeState.value

      // Slider values are truncated, so 24.9 becomes 24. A null or other filter writes and saves
      // nothing, unlike the choice handlers.
      if( rangeField == RangeFilter.AGE_RANGE){
        profile.preferences.ageRangeLow = min.toInt()
        profile.preferences.ageRangeHigh = max.toInt()

        viewModel.updatePreferences(it)
      } else if(rangeField == RangeFilter.HEIGHT_RANGE) {
        profile.preferences.heightRangeLow = HeightUtils.roundUpToKnownHeight(min.toInt())
        profile.preferences.heightRangeHigh = HeightUtils.roundUpToKnownHeight(max.toInt())

        viewModel.updatePreferences(it)
      }
    }
  }
}
