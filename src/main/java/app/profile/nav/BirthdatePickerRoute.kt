/*
 * Builds the date-editing screen for a profile field from arguments left on the previous back
 * stack entry, then hands them to EditDateView with a ProfileDateChangeHandler that writes the
 * chosen date back through LoggedInUserViewModel. Each argument is held in remembered state with
 * its own fallback. The two epoch-day values are then turned into LocalDate, and the view is shown
 * only when both conversions succeed.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import logging.Logger2
import app.models.ProfileField
import app.settings.edit.EditDateView
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.DateTimeException
import java.time.LocalDate
import app.nav.navArguments

@Composable
fun EditProfileDateComposable(
    navController: NavController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        // Arguments are read from the entry below this one, so the screen that navigated here must
        // have stored them; with no previous entry every value takes its fallback, and remember
        // means each is read only on first composition.
        val args = navController.previousBackStackEntry?.navArguments()
        val title = remember {
            mutableStateOf(args?.getString("Title") ?: "")
        }
        val epochDay = remember {
            // The fallback is whole days since the epoch: 788918400 seconds / 86400 seconds per
            // day gives day 9131.
            mutableStateOf(args?.getLong("EpochDay") ?: (788918400L / 86400L))
        }
        val maxEpochDay = remember {
            mutableStateOf(args?.getLong("MaxEpochDay") ?: (1072915200L / 86400L))
        }
        val maxDateError = remember {
            mutableStateOf(args?.getString("MaxDateError") ?: "")
        }
        val visibility = remember {
            mutableStateOf(
                args?.getParcelable<Visibility>("visibility")
                    ?: Visibility.ALWAYS_VISIBLE
            )
        }
        val profileFieldName = remember {
            mutableStateOf(
                args?.getParcelable<ProfileField>("ProfileFieldName")
                    ?: ProfileField.BIRTHDATE
            )
        }
        // LocalDate.ofEpochDay throws DateTimeException outside its supported year range; the
        // failure is logged and becomes null.
        val date: LocalDate? = try {
            LocalDate.ofEpochDay(epochDay.value)
        } catch (e: DateTimeException) {
            Logger2.log("Invalid date argument")
            null
        }
        val maxDate: LocalDate? = try {
            LocalDate.ofEpochDay(maxEpochDay.value)
        } catch (e: DateTimeException) {
            Logger2.log("Invalid maxDate argument")
            null
        }
        // If either date is null nothing is composed. The handler gets the state object itself, so
        // it reads the field when the date is saved.
        if (date != null && maxDate != null) {
            EditDateView(
                title.value,
                date,
                maxDate,
                maxDateError.value,
                visibility.value,
                loggedInUserViewModel,
                ProfileDateChangeHandler(loggedInUserViewModel, profileFieldName),
                profileNavActions.editProfileRoute
            )
        }
}
