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

class MultiChoiceHandler(
  private val viewModel: LoggedInUserViewModel,
  private val selectedOptions: MutableState<MultiOptions?>
  ) : Function1<List<*>?, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(selectedList: List<*>?) {
    val profile = viewModel.getUserProfile()
    // Without a profile nothing happens. Here it is the profile, and the inner let shadows it only
    // inside its own block.
    profile?.let { it ->

      selectedOptions.value?.let{
        // The first matching type wins. A type not listed here leaves the preferences unchanged.
        when {
          it.type == ChildrenStatus -> {
            profile.preferences.children =
              ChildrenStatus.fromList(selectedList as List<ChildrenStatus>)
          }

          it.type == Diet -> {
            profile.preferences.diet = Diet.fromList(selectedList as List<Diet>)
          }

          it.type == DrinkingStatus -> {
            profile.preferences.drinking =
              DrinkingStatus.fromList(selectedList as List<DrinkingStatus>)
          }

          it.type == DrugsStatus -> {
            profile.preferences.drugs = DrugsStatus.fromList(selectedList as List<DrugsStatus>)
          }

          it.type == EducationLevel -> {
            profile.preferences.education =
              EducationLevel.fromList(selectedList as List<EducationLevel>)
          }

          it.type == ExerciseStatus -> {
            profile.preferences.exercise =
              ExerciseStatus.fromList(selectedList as List<ExerciseStatus>)
          }

          it.type == FamilyPlans -> {
            profile.preferences.familyPlans =
              FamilyPlans.fromList(selectedList as List<FamilyPlans>)
          }

          it.type == HerbStatus -> {
            profile.preferences.herb = HerbStatus.fromList(selectedList as List<HerbStatus>)
          }

          it.type == Religion -> {
            profile.preferences.religion = Religion.fromList(selectedList as List<Religion>)
          }

          it.type == Politics -> {
            profile.preferences.politics = Politics.fromList(selectedList as List<Politics>)
          }

          it.type == SmokingStatus -> {
            profile.preferences.smoking =
              SmokingStatus.fromList(selectedList as List<SmokingStatus>)
          }

        }
      }
      // This saves even when selectedOptions is null or no branch matched.
      viewModel.updatePreferences(it)
    }
  }
}
