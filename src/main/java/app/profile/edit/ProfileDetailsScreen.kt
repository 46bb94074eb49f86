/*
 * Builds the vitals card of the profile editor, with one clickable row per field. Each row shows
 * the current value as its subtitle and that field's visibility setting as its caption. Every
 * row's onClick is an action object, so the rows hold no editing logic themselves. The name,
 * gender, age and height actions take the navigator and the whole profile. Exercise, diet,
 * children and family plans take the view model, which may be null, and only the extended profile.
 * Titles and prompts are resolved from string resources during composition and handed to the
 * actions as plain strings.
 */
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

@Composable
fun ProfileDetailsSection(
    loggedInUserProfile: UserProfile,
    viewModel: LoggedInUserViewModel?,
    navigator: ProfileNavigator?
) {
    // extended supplies the gender, height and lifestyle values, and visibility supplies every
    // row's caption.
    val extended = loggedInUserProfile.extendedProfile
    val visibility = loggedInUserProfile.visibility

    TitleCard(stringResource(R.string.MY_VITALS)) {
        // Name and age also pass a second string to their actions besides the title: a name prompt
        // and an age rule message.
        val nameTitle = stringResource(R.string.NAME)
        val enterName = stringResource(R.string.ENTER_NAME)
        // This first row is the only one that sets showDivider to false; every later row uses the
        // default.
        TitledClickableRow(
            title = nameTitle,
            subtitle = loggedInUserProfile.firstName,
            caption = visibility.firstName.label(),
            showDivider = false,
            onClick = SaveFirstNameAction(navigator, nameTitle, loggedInUserProfile, enterName, visibility)
        )

        val genderTitle = stringResource(R.string.GENDER)
        // A null or empty genderIdentity falls back to the gender label, and any other value is
        // shown as it is.
        TitledClickableRow(
            title = genderTitle,
            subtitle = if (!extended.genderIdentity.isNullOrEmpty()) extended.genderIdentity else extended.gender.label(),
            caption = visibility.gender.label(),
            onClick = SaveVisibilityAction(navigator, loggedInUserProfile, visibility)
        )

        val ageTitle = stringResource(R.string.AGE)
        val mustBeAdult = stringResource(R.string.YOU_MUST_BE_18)
        // The age is computed from birthDate by DateUtils.ageInYears on every composition and is
        // not read from a stored field.
        TitledClickableRow(
            title = ageTitle,
            subtitle = DateUtils.ageInYears(loggedInUserProfile.birthDate).toString(),
            caption = visibility.birthDate.label(),
            onClick = SaveBirthDateAction(navigator, ageTitle, loggedInUserProfile, mustBeAdult, visibility)
        )

        // The feet and inches part is computed from the height converted to Double, while the cm
        // part prints the stored value unchanged.
        val heightTitle = stringResource(R.string.HEIGHT)
        // Height is shown in both units. For example, height 180 gives the feet/inches text
        // followed by " (180 cm)".
        val heightText = "${HeightUtils.cmToFeetInches(extended.height.toDouble())} (${extended.height} cm)"
        TitledClickableRow(
            title = heightTitle,
            subtitle = heightText,
            caption = visibility.height.label(),
            onClick = ProfileVisibilityAction(navigator, heightTitle, loggedInUserProfile, visibility)
        )

        val exerciseTitle = stringResource(R.string.EXERCISE)
        // Exercise, diet, children and family plans all use optionRoute. The title is the only
        // argument that differs between them, so each row's title must stay distinct.
        TitledClickableRow(
            title = exerciseTitle,
            subtitle = extended.exercise.label(),
            caption = visibility.exercise.label(),
            onClick = ExerciseStatusAction(viewModel, extended, visibility, navigator, exerciseTitle)
        )

        // Like the exercise row, the diet, children and family plans actions receive the extended
        // profile and visibility as read in this composition.
        val dietTitle = stringResource(R.string.DIET)
        TitledClickableRow(
            title = dietTitle,
            subtitle = extended.diet.label(),
            caption = visibility.diet.label(),
            onClick = DietChangeAction(viewModel, extended, visibility, navigator, dietTitle)
        )

        val childrenTitle = stringResource(R.string.CHILDREN)
        TitledClickableRow(
            title = childrenTitle,
            subtitle = extended.children.label(),
            caption = visibility.children.label(),
            onClick = ChildrenStatusAction(viewModel, extended, visibility, navigator, childrenTitle)
        )

        val familyPlansTitle = stringResource(R.string.FAMILY_PLANS)
        TitledClickableRow(
            title = familyPlansTitle,
            subtitle = extended.familyPlans.label(),
            caption = visibility.familyPlans.label(),
            onClick = FamilyPlansAction(viewModel, extended, visibility, navigator, familyPlansTitle)
        )
    }
}
