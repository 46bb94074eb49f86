package app.profile.edit

import androidx.compose.runtime.Composable
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.profile.navigation.ProfileNavigator
import app.topbar.TitleCard
import app.ui.item.TitledClickableRow
import app.utils.DateUtils
import app.utils.HeightUtils
import androidx.compose.ui.res.stringResource

/**
 * Builds the vitals card. Each row shows the current value and its visibility label, and tapping a
 * row opens the matching editor route.
 */
@Composable
fun ProfileDetailsSection(
    loggedInUserProfile: UserProfile,
    viewModel: LoggedInUserViewModel,
    navigator: ProfileNavigator
) {
    val extended = loggedInUserProfile.extended
    val visibility = loggedInUserProfile.visibility

    TitleCard(stringResource(R.string.MY_VITALS)) {
        // Strings are resolved here because stringResource is composable and cannot be called
        // inside the onClick lambdas.
        val nameTitle = stringResource(R.string.NAME)
        val enterName = stringResource(R.string.ENTER_NAME)
        TitledClickableRow(
            title = nameTitle,
            text = loggedInUserProfile.name,
            visibility = visibility.name.label(),
            false,
            onClick = {
                navigator.textRoute(
                    title = nameTitle,
                    loggedInUserProfile = loggedInUserProfile,
                    visibility = visibility,
                    noEntry = enterName
                )
            }
        )

        val genderTitle = stringResource(R.string.GENDER)
        TitledClickableRow(
            title = genderTitle,
            text = if (!extended.customGender.isNullOrEmpty()) extended.customGender else extended.gender.displayText(),
            visibility = visibility.gender.label(),
            onClick = { navigator.optionRoute(loggedInUserProfile, visibility) }
        )

        val ageTitle = stringResource(R.string.AGE)
        // This message is passed as the date editor's noEntry text.
        val mustBeAdult = stringResource(R.string.YOU_MUST_BE_18)
        TitledClickableRow(
            title = ageTitle,
            text = DateUtils.ageInYears(loggedInUserProfile.birthDate).toString(),
            visibility = visibility.age.label(),
            onClick = {
                navigator.dateRoute(
                    title = ageTitle,
                    loggedInUserProfile = loggedInUserProfile,
                    visibility = visibility,
                    noEntry = mustBeAdult
                )
            }
        )

        val heightTitle = stringResource(R.string.HEIGHT)
        // Height is shown in both units. For example, heightCm 180 gives the feet/inches text
        // followed by " (180 cm)".
        val heightText = "${HeightUtils.cmToFeetInches(extended.heightCm)} (${extended.heightCm} cm)"
        TitledClickableRow(
            title = heightTitle,
            text = heightText,
            visibility = visibility.height.label(),
            onClick = {
                navigator.heightRoute(
                    title = heightTitle,
                    loggedInUserProfile = loggedInUserProfile,
                    visibility = visibility
                )
            }
        )

        val exerciseTitle = stringResource(R.string.EXERCISE)
        // Exercise, diet, children and family plans all use answerRoute. The title is the only
        // argument that differs between them, so each row's title must stay distinct.
        TitledClickableRow(
            title = exerciseTitle,
            text = extended.exercise.displayText(),
            visibility = visibility.exercise.label(),
            onClick = { navigator.answerRoute(viewModel, extended, visibility, exerciseTitle) }
        )

        val dietTitle = stringResource(R.string.DIET)
        TitledClickableRow(
            title = dietTitle,
            text = extended.diet.displayText(),
            visibility = visibility.diet.label(),
            onClick = { navigator.answerRoute(viewModel, extended, visibility, dietTitle) }
        )

        val childrenTitle = stringResource(R.string.CHILDREN)
        TitledClickableRow(
            title = childrenTitle,
            text = extended.children.displayText(),
            visibility = visibility.children.label(),
            onClick = { navigator.answerRoute(viewModel, extended, visibility, childrenTitle) }
        )

        val familyPlansTitle = stringResource(R.string.FAMILY_PLANS)
        TitledClickableRow(
            title = familyPlansTitle,
            text = extended.familyPlans.displayText(),
            visibility = visibility.familyPlans.label(),
            onClick = { navigator.answerRoute(viewModel, extended, visibility, familyPlansTitle) }
        )
    }
}
