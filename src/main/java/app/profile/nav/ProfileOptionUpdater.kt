/*
 * Applies a choice made on the option picker to the logged-in user's profile. The option's type
 * selects which extended-profile field receives the picked enum value and, when a visibility is
 * given, which visibility field is updated. The whole profile is then sent back through
 * updateProfileSettings.
 */
package app.profile.nav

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
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.models.Options

/**
 * Invoked with the picked Options and an optional Visibility; the profile is fetched from the view
 * model on each call rather than held by the updater.
 */
class ProfileOptionUpdater(private val viewModel: LoggedInUserViewModel) : (Options, Visibility?) -> Unit {
    override fun invoke(selectedOption: Options, visibility: Visibility?) {
        // When getUserProfile returns null the call does nothing at all, including no update
        // request.
        viewModel.getUserProfile()?.let { currentProfile ->
            val type = selectedOption.type
            // selected is used as an index into options, so with options [A, B, C] and selected 2
            // the field is set to C; an index outside the list throws, and an element of a type
            // other than the one the branch expects fails the cast.
            val selected = selectedOption.selected
            val options = selectedOption.options
            val profileExt = currentProfile.extendedProfile
            val profileVis = currentProfile.visibility

            // The option type is identified by the companion object of its enum
            when (type) {
                ChildrenStatus.Companion -> {
                    profileExt.children = options[selected] as ChildrenStatus
                    // A null visibility keeps the stored visibility for that field; the same rule
                    // holds in every branch.
                    if (visibility != null) {
                        profileVis.children = visibility
                    }
                }
                Diet.Companion -> {
                    profileExt.diet = options[selected] as Diet
                    if (visibility != null) {
                        profileVis.diet = visibility
                    }
                }
                DrinkingStatus.Companion -> {
                    profileExt.drinking = options[selected] as DrinkingStatus
                    if (visibility != null) {
                        profileVis.drinking = visibility
                    }
                }
                DrugsStatus.Companion -> {
                    profileExt.drugs = options[selected] as DrugsStatus
                    if (visibility != null) {
                        profileVis.drugs = visibility
                    }
                }
                EducationLevel.Companion -> {
                    profileExt.educationLevel = options[selected] as EducationLevel
                    if (visibility != null) {
                        profileVis.educationLevel = visibility
                    }
                }
                ExerciseStatus.Companion -> {
                    profileExt.exercise = options[selected] as ExerciseStatus
                    if (visibility != null) {
                        profileVis.exercise = visibility
                    }
                }
                FamilyPlans.Companion -> {
                    profileExt.familyPlans = options[selected] as FamilyPlans
                    if (visibility != null) {
                        profileVis.familyPlans = visibility
                    }
                }
                HerbStatus.Companion -> {
                    profileExt.herb = options[selected] as HerbStatus
                    if (visibility != null) {
                        profileVis.herb = visibility
                    }
                }
                Religion.Companion -> {
                    profileExt.religion = options[selected] as Religion
                    if (visibility != null) {
                        profileVis.religion = visibility
                    }
                }
                Politics.Companion -> {
                    profileExt.politics = options[selected] as Politics
                    if (visibility != null) {
                        profileVis.politics = visibility
                    }
                }
                SmokingStatus.Companion -> {
                    profileExt.smoking = options[selected] as SmokingStatus
                    if (visibility != null) {
                        profileVis.smoking = visibility
                    }
                }
            }
            // The fields above were set on this same currentProfile object, which is what is
            // submitted here.
            viewModel.updateProfileSettings(currentProfile, false)
        }
    }
}
