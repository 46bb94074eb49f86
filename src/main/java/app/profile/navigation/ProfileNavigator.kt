package app.profile.navigation

import androidx.navigation.NavHostController
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import app.models.ProfileField

/**
 * Every argument write goes through ?. so if e() returns null the values are silently dropped, yet
 * the j_2.m or o call after them still runs and the screen opens without them. Dates are stored as
 * epoch days, for example 2000-01-01 becomes 10957.
 */
class ProfileNavigator(
    navController: NavHostController
) {
    // Passes the onboarding flag and opens EditProfileAnswerView
    val answerRoute = { isOnboarding: Boolean ->
        navController.currentBackStackEntry?.arguments?.putBoolean("IsOnboarding", isOnboarding)
        navController.navigate("EditProfileAnswerView")
    }

    // Stores the arguments in the entry's bundle, then opens the text screen
    val textRoute = { title: String, text: String, placeholder: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.arguments?.putString("Title", title)
        navController.currentBackStackEntry?.arguments?.putString("Text", text)
        navController.currentBackStackEntry?.arguments?.putString("Placeholder", placeholder)
        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)

        navController.currentBackStackEntry?.arguments?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileTextView")
    }

    // Stores the arguments, then opens the date screen
    val dateRoute = { title: String, date: LocalDate, maxDate: LocalDate, maxDateError: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.arguments?.putString("Title", title)

        navController.currentBackStackEntry?.arguments?.putLong("EpochDay", date.toEpochDay())
        navController.currentBackStackEntry?.arguments?.putLong("MaxEpochDay", maxDate.toEpochDay())

        navController.currentBackStackEntry?.arguments?.putString("MaxDateError", maxDateError)
        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)
        navController.currentBackStackEntry?.arguments?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileDateView")
    }

    // Stores the arguments, then opens the height screen
    val heightRoute = { title: String, heightInCm: Int, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.arguments?.putString("Title", title)
        navController.currentBackStackEntry?.arguments?.putInt("HeightInCm", heightInCm)
        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)

        navController.navigate("EditProfileHeightView")
    }

    // Stores the arguments, then opens the multi-text screen
    val multiTextRoute = { title: String, text1: String, placeholder1: String, text2: String, placeholder2: String, text3: String, placeholder3: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.currentBackStackEntry?.arguments?.putString("Title", title)

        navController.currentBackStackEntry?.arguments?.putString("Text1", text1)
        navController.currentBackStackEntry?.arguments?.putString("Placeholder1", placeholder1)

        navController.currentBackStackEntry?.arguments?.putString("Text2", text2)
        navController.currentBackStackEntry?.arguments?.putString("Placeholder2", placeholder2)

        navController.currentBackStackEntry?.arguments?.putString("Text3", text3)
        navController.currentBackStackEntry?.arguments?.putString("Placeholder3", placeholder3)

        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)
        navController.currentBackStackEntry?.arguments?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        navController.navigate("EditProfileMultiTextView")
    }

    // Stores the arguments, then opens the Instagram account screen
    val instagramAccountRoute = { isConnected: Boolean, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.arguments?.putBoolean("Connected", isConnected)
        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)

        navController.navigate("EditInstagramAccountView")
    }

    /**
     * Stores no arguments before opening the login screen.
     */
    val instagramLoginRoute = {
        navController.navigate("InstagramLoginView")
    }

    /**
     * Writes the same "IsOnboarding" key as answerRoute, so both screens can read the flag under
     * one name.
     */
    val recordQuestionRoute = { isOnboarding: Boolean ->
        navController.currentBackStackEntry?.arguments?.putBoolean("IsOnboarding", isOnboarding)
        navController.navigate("RecordProfileQuestionView")
    }

    /**
     * The text may be null and is stored as given. The visibility key is lowercase "visibility",
     * as in the other routes, unlike the capitalised keys.
     */
    val genderRoute = { index: Int, text: String?, savedVisibility: Visibility ->
        navController.currentBackStackEntry?.arguments?.putInt("Index", index)
        navController.currentBackStackEntry?.arguments?.putString("Text", text)
        navController.currentBackStackEntry?.arguments?.putParcelable("visibility", savedVisibility)
        navController.navigate("SelectProfileGenderView")
    }

    /**
     * Only the title is passed here. Any other values a destination needs must come from somewhere
     * else.
     */
    val optionRoute = { title: String ->
        navController.currentBackStackEntry?.arguments?.putString("Title", title)
        navController.navigate("SelectProfileOptionView")
    }

    val promptRoute = {
        navController.navigate("SelectProfilePromptView")
    }

    /**
     * Uses o with the route name rather than j_2.m and stores no arguments.
     */
    val setupPagerRoute: () -> Unit = {
        navController.navigate("ProfileSetupPagerView")
    }

    val editProfileRoute: () -> Unit = {
        navController.navigate("EditProfileView")
    }

    /**
     * Takes no arguments and writes nothing before calling n().
     */
    val popBackRoute: () -> Unit = {
        navController.popBackStack()
    }

    companion object
}
