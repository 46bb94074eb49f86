/*
 * Click action for the exercise field. It gives the view model an Options value built from
 * ExerciseStatus and the exercise visibility setting, then calls optionRoute with the stored
 * value.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import app.models.Options
import io.pellario.tbc.model.ExerciseStatus
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class ExerciseStatusAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfileExtended,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        // The options list holds every ExerciseStatus constant. The preselected index is
        // profile.exercise.ordinal, so the second constant yields 1. A null view model skips only
        // this call.
        viewModel?.updateVisibility(
            Options(
                ExerciseStatus,
                ExerciseStatus.values().toList(),
                profile.exercise.ordinal,
            ),
            visibility.exercise,
        )

        callbacks?.optionRoute?.invoke(value)
    }
}
