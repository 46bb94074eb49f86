/*
 * Builds navigation actions for the profile-editing screens, each held as a lambda property over
 * the injected NavHostController. The forward routes write their parameters into the arguments of
 * the current back stack entry through navArguments(), then navigate to a fixed route string. The
 * writes must come before navigate, since navigating changes which entry currentBackStackEntry
 * returns. Every write uses safe calls, so with no current entry or a null result from
 * navArguments() the values are silently dropped, but navigation still happens. Dates travel as
 * epoch days, so LocalDate 1970-01-02 is stored as 1L, and the last three routes pop the stack
 * instead of pushing.
 */
package app.profile.navigation

import androidx.navigation.NavHostController
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import app.models.ProfileField
import app.nav.navArguments

/**
 * Keeps no state beyond the controller captured by the lambdas, and every call looks up
 * currentBackStackEntry afresh, so the arguments go to whichever entry is on top at call time.
 */
class ProfileNavigator(
    navController: NavHostController
) {
    // Passes the onboarding flag and opens EditProfileAnswerView
    val answerRoute = { isOnboarding: Boolean ->
        navController.currentBackStackEntry?.navArguments()?.putBoolean("IsOnboarding", isOnboarding)
        navController.navigate("EditProfileAnswerView")
    }

    // Stores the arguments in the entry's bundle, then opens the text screen
    val textRoute = { title: String, text: String, placeholder: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
        navController.currentBackStackEntry?.navArguments()?.putString("Text", text)
        navController.currentBackStackEntry?.navArguments()?.putString("Placeholder", placeholder)
        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)

        navController.currentBackStackEntry?.navArguments()?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileTextView")
    }

    // Stores the arguments, then opens the date screen
    val dateRoute = { title: String, date: LocalDate, maxDate: LocalDate, maxDateError: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)

        navController.currentBackStackEntry?.navArguments()?.putLong("EpochDay", date.toEpochDay())
        navController.currentBackStackEntry?.navArguments()?.putLong("MaxEpochDay", maxDate.toEpochDay())

        navController.currentBackStackEntry?.navArguments()?.putString("MaxDateError", maxDateError)
        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)
        navController.currentBackStackEntry?.navArguments()?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileDateView")
    }

    // Stores the arguments, then opens the height screen
    val heightRoute = { title: String, heightInCm: Int, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
        navController.currentBackStackEntry?.navArguments()?.putInt("HeightInCm", heightInCm)
        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)

        navController.navigate("EditProfileHeightView")
    }

    // Stores the arguments, then opens the multi-text screen
    val multiTextRoute = { title: String, text1: String, placeholder1: String, text2: String, placeholder2: String, text3: String, placeholder3: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)

        navController.currentBackStackEntry?.navArguments()?.putString("Text1", text1)
        navController.currentBackStackEntry?.navArguments()?.putString("Placeholder1", placeholder1)

        navController.currentBackStackEntry?.navArguments()?.putString("Text2", text2)
        navController.currentBackStackEntry?.navArguments()?.putString("Placeholder2", placeholder2)

        navController.currentBackStackEntry?.navArguments()?.putString("Text3", text3)
        navController.currentBackStackEntry?.navArguments()?.putString("Placeholder3", placeholder3)

        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)
        navController.currentBackStackEntry?.navArguments()?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileMultiTextView")
    }

    // Stores the arguments, then opens the Instagram account screen
    val instagramAccountRoute = { isConnected: Boolean, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.navArguments()?.putBoolean("Connected", isConnected)
        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)

        navController.navigate("EditInstagramAccountView")
    }

    /**
     * Opens the login screen without writing any arguments.
     */
    val instagramLoginRoute = {
        navController.navigate("InstagramLoginView")
    }

    /**
     * Uses the same IsOnboarding key as answerRoute, so a screen opened by either route finds the
     * flag under one name.
     */
    val recordQuestionRoute = { isOnboarding: Boolean ->
        navController.currentBackStackEntry?.navArguments()?.putBoolean("IsOnboarding", isOnboarding)
        navController.navigate("RecordProfileQuestionView")
    }

    /**
     * The text may be null and is passed unchanged to putString, so a caller wanting no preset
     * text can pass null instead of an empty string.
     */
    val genderRoute = { index: Int, text: String?, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.navArguments()?.putInt("Index", index)
        navController.currentBackStackEntry?.navArguments()?.putString("Text", text)
        navController.currentBackStackEntry?.navArguments()?.putParcelable("visibility", savedVisibility)
        navController.navigate("SelectProfileGenderView")
    }

    /**
     * Writes only the title. Unlike most routes here, it stores no visibility or profile field.
     */
    val optionRoute = { title: String ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
        navController.navigate("SelectProfileOptionView")
    }

    /**
     * Opens the prompt picker without writing any arguments.
     */
    val promptRoute = {
        navController.navigate("SelectProfilePromptView")
    }

    /**
     * Pops back to the screen already on the stack rather than pushing it, and stores no arguments.
     */
    val setupPagerRoute: () -> Unit = {
        navController.popBackStack("ProfileSetupPagerView", false)
    }

    /**
     * With inclusive set to false, every entry above EditProfileView is popped and EditProfileView
     * stays on top. For a stack EditProfileView, EditProfileTextView, SelectProfileOptionView, the
     * last two are removed. If EditProfileView is not on the stack, the Navigation library pops
     * nothing.
     */
    val editProfileRoute: () -> Unit = {
        navController.popBackStack("EditProfileView", false)
    }

    /**
     * Removes only the top entry and returns to whatever screen lies directly beneath it.
     */
    val popBackRoute: () -> Unit = {
        navController.popBackStack()
    }

    /**
     * Declares no members. It only gives the class a companion that extensions can target.
     */
    companion object
}
