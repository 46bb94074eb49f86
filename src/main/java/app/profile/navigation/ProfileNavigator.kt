package app.profile.navigation

import g4.j_2
import g4.y_2
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import app.models.ProfileField

/**
 * Every argument write goes through ?. so if e() returns null the values are silently dropped, yet
 * the j_2.m or o call after them still runs and the screen opens without them. Dates are stored as
 * epoch days, for example 2000-01-01 becomes 10957.
 */
class ProfileNavigator(
    navController: y_2
) {
    // Passes the onboarding flag and opens EditProfileAnswerView
    val answerRoute = { isOnboarding: Boolean ->
        navController.e()?.c?.putBoolean("IsOnboarding", isOnboarding)
        j_2.m(navController, "EditProfileAnswerView", null, 6)
    }

    // Stores the arguments in the entry's bundle, then opens the text screen
    val textRoute = { title: String, text: String, placeholder: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.e()?.c?.putString("Title", title)
        navController.e()?.c?.putString("Text", text)
        navController.e()?.c?.putString("Placeholder", placeholder)
        navController.e()?.c?.putParcelable("visibility", savedVisibility)

        navController.e()?.c?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        j_2.m(navController, "EditProfileTextView", null, 6)
    }

    // Stores the arguments, then opens the date screen
    val dateRoute = { title: String, date: LocalDate, maxDate: LocalDate, maxDateError: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.e()?.c?.putString("Title", title)

        navController.e()?.c?.putLong("EpochDay", date.toEpochDay())
        navController.e()?.c?.putLong("MaxEpochDay", maxDate.toEpochDay())

        navController.e()?.c?.putString("MaxDateError", maxDateError)
        navController.e()?.c?.putParcelable("visibility", savedVisibility)
        navController.e()?.c?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        j_2.m(navController, "EditProfileDateView", null, 6)
    }

    // Stores the arguments, then opens the height screen
    val heightRoute = { title: String, heightInCm: Int, savedVisibility: Visibility ->
        navController.e()?.c?.putString("Title", title)
        navController.e()?.c?.putInt("HeightInCm", heightInCm)
        navController.e()?.c?.putParcelable("visibility", savedVisibility)

        j_2.m(navController, "EditProfileHeightView", null, 6)
    }

    // Stores the arguments, then opens the multi-text screen
    val multiTextRoute = { title: String, text1: String, placeholder1: String, text2: String, placeholder2: String, text3: String, placeholder3: String, savedVisibility: Visibility, profileFieldName: ProfileField ->
        navController.e()?.c?.putString("Title", title)

        navController.e()?.c?.putString("Text1", text1)
        navController.e()?.c?.putString("Placeholder1", placeholder1)

        navController.e()?.c?.putString("Text2", text2)
        navController.e()?.c?.putString("Placeholder2", placeholder2)

        navController.e()?.c?.putString("Text3", text3)
        navController.e()?.c?.putString("Placeholder3", placeholder3)

        navController.e()?.c?.putParcelable("visibility", savedVisibility)
        navController.e()?.c?.putParcelable(
            "ProfileFieldName",
            profileFieldName
        )

        j_2.m(navController, "EditProfileMultiTextView", null, 6)
    }

    // Stores the arguments, then opens the Instagram account screen
    val instagramAccountRoute = { isConnected: Boolean, savedVisibility: Visibility ->
        navController.e()?.c?.putBoolean("Connected", isConnected)
        navController.e()?.c?.putParcelable("visibility", savedVisibility)

        j_2.m(navController, "EditInstagramAccountView", null, 6)
    }

    /**
     * Stores no arguments before opening the login screen.
     */
    val instagramLoginRoute = {
        j_2.m(navController, "InstagramLoginView", null, 6)
    }

    /**
     * Writes the same "IsOnboarding" key as answerRoute, so both screens can read the flag under
     * one name.
     */
    val recordQuestionRoute = { isOnboarding: Boolean ->
        navController.e()?.c?.putBoolean("IsOnboarding", isOnboarding)
        j_2.m(navController, "RecordProfileQuestionView", null, 6)
    }

    /**
     * The text may be null and is stored as given. The visibility key is lowercase "visibility",
     * as in the other routes, unlike the capitalised keys.
     */
    val genderRoute = { index: Int, text: String?, savedVisibility: Visibility ->
        navController.e()?.c?.putInt("Index", index)
        navController.e()?.c?.putString("Text", text)
        navController.e()?.c?.putParcelable("visibility", savedVisibility)
        j_2.m(navController, "SelectProfileGenderView", null, 6)
    }

    /**
     * Only the title is passed here. Any other values a destination needs must come from somewhere
     * else.
     */
    val optionRoute = { title: String ->
        navController.e()?.c?.putString("Title", title)
        j_2.m(navController, "SelectProfileOptionView", null, 6)
    }

    val promptRoute = {
        j_2.m(navController, "SelectProfilePromptView", null, 6)
    }

    /**
     * Uses o with the route name rather than j_2.m and stores no arguments.
     */
    val setupPagerRoute: () -> Unit = {
        navController.o("ProfileSetupPagerView")
    }

    val editProfileRoute: () -> Unit = {
        navController.o("EditProfileView")
    }

    /**
     * Takes no arguments and writes nothing before calling n().
     */
    val popBackRoute: () -> Unit = {
        navController.n()
    }

    companion object
}
