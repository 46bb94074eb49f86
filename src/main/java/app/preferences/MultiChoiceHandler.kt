/*
 * Stores a multi-select answer in the logged-in user's preferences. The current selection state
 * says which preference type the chosen list belongs to. The matching preferences field is set to
 * the list joined by UserProfilePreferences.joinCodesOrDefault, and the whole profile is then
 * passed to viewModel.updatePreferences. With no profile, nothing happens at all.
 */
package app.preferences

import app.models.MultiOptions
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.ChildrenStatus
import io.pellario.tbc.model.Diet
import io.pellario.tbc.model.DrinkingStatus
import io.pellario.tbc.model.DrugsStatus
import io.pellario.tbc.model.EducationLevel
import io.pellario.tbc.model.ExerciseStatus
import io.pellario.tbc.model.FamilyPlans
import io.pellario.tbc.model.HerbStatus
import io.pellario.tbc.model.Politics
import io.pellario.tbc.model.Religion
import io.pellario.tbc.model.SmokingStatus
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.model.UserProfilePreferences

class MultiChoiceHandler(
  private val viewModel: LoggedInUserViewModel,
  private val selectedOptions: MutableState<MultiOptions?>
  ) : Function1<List<*>?, Unit> {
  /**
   * The casts to typed lists are unchecked: element types are not verified here, so a list of the
   * wrong kind fails only once its elements are read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(selectedList: List<*>?) {
    val profile = viewModel.getUserProfile()
    // Without a loaded profile, the selection is dropped and nothing is saved.
    profile?.let { it ->

      selectedOptions.value?.let{
        // Types are matched by equality, one branch each. A type with no branch, or a null
        // selection state, leaves the preferences unchanged but still saves them below.
        when {
          // When a branch matches, selectedList must be non-null, since casting null to a non-null
          // List throws.
          it.type == ChildrenStatus -> {
            profile.preferences.children =
              UserProfilePreferences.joinCodesOrDefault(ChildrenStatus, selectedList as List<ChildrenStatus>)
          }

          it.type == Diet -> {
            profile.preferences.diet = UserProfilePreferences.joinCodesOrDefault(Diet, selectedList as List<Diet>)
          }

          it.type == DrinkingStatus -> {
            profile.preferences.drinking =
              UserProfilePreferences.joinCodesOrDefault(DrinkingStatus, selectedList as List<DrinkingStatus>)
          }

          it.type == DrugsStatus -> {
            profile.preferences.drugs = UserProfilePreferences.joinCodesOrDefault(DrugsStatus, selectedList as List<DrugsStatus>)
          }

          it.type == EducationLevel -> {
            profile.preferences.educationLevel =
              UserProfilePreferences.joinCodesOrDefault(EducationLevel, selectedList as List<EducationLevel>)
          }

          it.type == ExerciseStatus -> {
            profile.preferences.exercise =
              UserProfilePreferences.joinCodesOrDefault(ExerciseStatus, selectedList as List<ExerciseStatus>)
          }

          it.type == FamilyPlans -> {
            profile.preferences.familyPlans =
              UserProfilePreferences.joinCodesOrDefault(FamilyPlans, selectedList as List<FamilyPlans>)
          }

          it.type == HerbStatus -> {
            profile.preferences.herb = UserProfilePreferences.joinCodesOrDefault(HerbStatus, selectedList as List<HerbStatus>)
          }

          it.type == Religion -> {
            profile.preferences.religion = UserProfilePreferences.joinCodesOrDefault(Religion, selectedList as List<Religion>)
          }

          it.type == Politics -> {
            profile.preferences.politics = UserProfilePreferences.joinCodesOrDefault(Politics, selectedList as List<Politics>)
          }

          it.type == SmokingStatus -> {
            profile.preferences.smoking =
              UserProfilePreferences.joinCodesOrDefault(SmokingStatus, selectedList as List<SmokingStatus>)
          }

        }
      }
      // Here it is the profile from the outer let, because the inner lambda's it ends at the
      // closing brace above.
      viewModel.updatePreferences(it)
    }
  }
}
