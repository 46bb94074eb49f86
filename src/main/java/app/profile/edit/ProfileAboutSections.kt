/*
 * Builds two cards of the profile editor from a UserProfile: an about card with six rows and a
 * vices card with one drinking row. Each row shows a value from extendedProfile as its subtitle
 * and the label of the matching visibility setting as its caption. A tap runs an update action
 * object that receives the navigator, the row title and the data its editor needs. Only the
 * education, politics and drinking actions also receive the view model.
 */
package app.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.profile.navigation.ProfileNavigator
import app.topbar.TitleCard
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * The work, education, hometown and politics rows of the profile editor, each opening its editor
 * through the row's update action. Built like ProfileDetailsSection.
 */
@Composable
fun renderAboutSection(
    loggedInUserProfile: UserProfile,
    viewModel: LoggedInUserViewModel?,
    navigator: ProfileNavigator?
) {
    val extended = loggedInUserProfile.extendedProfile
    val visibility = loggedInUserProfile.visibility

    TitleCard(stringResource(R.string.ABOUT_ME)) {
        // The title string is resolved once and used both as the row heading and as the title
        // passed to the update action, so the row and its action get the same text.
        val jobTitle = stringResource(R.string.JOB_TITLE)
        // Only the first row of each card sets showDivider to false. The rows after it keep
        // TitledClickableRow's default.
        TitledClickableRow(
            title = jobTitle,
            subtitle = extended.jobTitle,
            caption = visibility.jobTitle.label(),
            showDivider = false,
            onClick = JobTitleUpdateAction(navigator, jobTitle, extended, stringResource(R.string.ENTER_JOB_TITLE), visibility)
        )

        val workplaceTitle = stringResource(R.string.WORKPLACE)
        TitledClickableRow(
            title = workplaceTitle,
            subtitle = extended.workplace,
            caption = visibility.workplace.label(),
            onClick = WorkplaceUpdateAction(navigator, workplaceTitle, extended, stringResource(R.string.ADD_A_WORKPLACE), visibility)
        )

        val schoolTitle = stringResource(R.string.SCHOOL)
        // The subtitle joins the schools that are set and non-empty with commas. With school1 "A",
        // school2 null and school3 "", it shows "A". With none set, it is an empty string. The
        // action gets one prompt for each of the three slots.
        TitledClickableRow(
            title = schoolTitle,
            subtitle = listOfNotNull(extended.school1, extended.school2, extended.school3).filter { it.isNotEmpty() }.joinToString(", "),
            caption = visibility.school.label(),
            onClick = SchoolUpdateAction(
                navigator, schoolTitle, extended,
                stringResource(R.string.ADD_1ST_SCHOOL), stringResource(R.string.ADD_2ND_SCHOOL), stringResource(R.string.ADD_3RD_SCHOOL),
                visibility
            )
        )

        // Unlike the free-text rows, this action gets the view model and the whole profile, not
        // extendedProfile and a prompt string.
        val educationTitle = stringResource(R.string.EDUCATION)
        TitledClickableRow(
            title = educationTitle,
            subtitle = extended.educationLevel.label(),
            caption = visibility.educationLevel.label(),
            onClick = EducationUpdateAction(viewModel, loggedInUserProfile, visibility, navigator, educationTitle)
        )

        val hometownTitle = stringResource(R.string.HOMETOWN)
        TitledClickableRow(
            title = hometownTitle,
            subtitle = extended.hometown,
            caption = visibility.hometown.label(),
            onClick = HometownUpdateAction(navigator, hometownTitle, extended, stringResource(R.string.ENTER_HOMETOWN), visibility)
        )

        val politicsTitle = stringResource(R.string.POLITICS)
        TitledClickableRow(
            title = politicsTitle,
            subtitle = extended.politics.label(),
            caption = visibility.politics.label(),
            onClick = PoliticsUpdateAction(viewModel, loggedInUserProfile, visibility, navigator, politicsTitle)
        )
    }
}

/**
 * The vices card of the profile editor. Drinking is the only vice with a profile update action.
 */
@Composable
fun renderVicesSection(
    loggedInUserProfile: UserProfile,
    viewModel: LoggedInUserViewModel?,
    navigator: ProfileNavigator?
) {
    val extended = loggedInUserProfile.extendedProfile
    val visibility = loggedInUserProfile.visibility

    TitleCard(stringResource(R.string.VICES)) {
        val drinkingTitle = stringResource(R.string.DRINKING)
        // This action gets extendedProfile rather than the whole profile, unlike the education and
        // politics actions.
        TitledClickableRow(
            title = drinkingTitle,
            subtitle = extended.drinking.label(),
            caption = visibility.drinking.label(),
            showDivider = false,
            onClick = DrinkingUpdateAction(viewModel, extended, visibility, navigator, drinkingTitle)
        )
    }
}
