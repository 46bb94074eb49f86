/*
 * Draws one step of a profile setup flow: a large white heading chosen by the current
 * NavigationTarget, then, for steps that take input, the matching editor. Each editor's callback
 * writes the user's choice straight into the fields of the passed-in UserProfile, sets the
 * matching visibility flag where the field has one, and then hands that same profile object to
 * onProfileUpdate. Photo, prompt and question steps hand the nullable view models and action
 * callbacks to shared profile-editing sections instead of editing the profile here.
 */
package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.ChildrenStatus
import io.pellario.tbc.model.DrinkingStatus
import io.pellario.tbc.model.EducationLevel
import io.pellario.tbc.model.FamilyPlans
import io.pellario.tbc.model.SmokingStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import app.utils.DateUtils.utcZone as UTCZone
import app.settings.edit.EditDateContent as EditDateView
import app.settings.edit.EditHeightList
import app.settings.edit.EditMultiTextView
import app.settings.edit.EditTextContent as EditTextView
import app.settings.edit.SelectOptionList as SelectOptionView
import app.profile.edit.EditMyAnswersSection
import app.profile.edit.EditMyPhotosSection
import app.profile.edit.EditMyQuestionsSection
import app.models.Options
import java.time.LocalDate

/**
 * The caller decides which page is shown and what onProfileUpdate does with the profile. This
 * function writes to the profile but keeps no state of its own, so each step shows whatever the
 * profile holds when it is composed.
 */
@Composable
fun ProfileSetupContent(
    page: NavigationTarget,
    loggedInUserProfile: UserProfile,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    loggedInUserMediaViewModel: LoggedInUserMediaViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    editAnswerAction: () -> Unit,
    recordQuestionAction: () -> Unit,
    onProfileUpdate: (UserProfile)->Unit,

    )
{
    // The 64dp top padding applies to the heading and the editor below it. Only the heading gets
    // the extra 24dp horizontal padding.
    Column (modifier = Modifier.padding(top = 64.dp)) {
        // This `when` is used as an expression and has no else branch, so the compiler requires
        // every NavigationTarget value to be listed. Adding a target means adding its message here
        // before the file will build.
        Text(modifier = Modifier.padding(horizontal = 24.dp),
            text = when (page) {
                NavigationTarget.INTRO -> stringResource(R.string.PROFILE_SETUP_INTRO_MESSAGE)
                NavigationTarget.FIRST_NAME -> stringResource(R.string.PROFILE_SETUP_NAME_MESSAGE)
                NavigationTarget.AGE -> stringResource(R.string.PROFILE_SETUP_AGE_MESSAGE)
                NavigationTarget.HEIGHT -> stringResource(R.string.PROFILE_SETUP_HEIGHT_MESSAGE)
                NavigationTarget.PHOTOS -> stringResource(R.string.PROFILE_SETUP_PICTURES_MESSAGE)
                NavigationTarget.JOB -> stringResource(R.string.PROFILE_SETUP_JOB_TITLE_MESSAGE)
                NavigationTarget.WORKPLACE -> stringResource(R.string.PROFILE_SETUP_WORKPLACE_MESSAGE)
                NavigationTarget.EDUCATION_LEVEL -> stringResource(R.string.PROFILE_SETUP_EDUCATION_MESSAGE)
                NavigationTarget.SCHOOLS -> stringResource(R.string.PROFILE_SETUP_SCHOOL_MESSAGE)
                NavigationTarget.HOMETOWN -> stringResource(R.string.PROFILE_SETUP_HOMETOWN_MESSAGE)
                NavigationTarget.KIDS -> stringResource(R.string.PROFILE_SETUP_KIDS_MESSAGE)
                NavigationTarget.FAMILY_PLANS -> stringResource(R.string.PROFILE_SETUP_FAMILY_PLANS_MESSAGE)
                NavigationTarget.DRINKING -> stringResource(R.string.PROFILE_SETUP_DRINKING_MESSAGE)
                NavigationTarget.SMOKING -> stringResource(R.string.PROFILE_SETUP_SMOKING_MESSAGE)
                // The two preamble pages show only this heading text, because the editor `when`
                // below sends them to its empty else branch.
                NavigationTarget.PROMPTS_INTRO -> stringResource(R.string.PROFILE_SETUP_PROMPTS_PREAMBLE)
                NavigationTarget.PROMPTS -> stringResource(R.string.PROFILE_SETUP_PROMPTS_MESSAGE)
                NavigationTarget.QUESTIONS_INTRO -> stringResource(R.string.PROFILE_SETUP_QUESTIONS_PREAMBLE)
                NavigationTarget.QUESTIONS -> stringResource(R.string.PROFILE_SETUP_QUESTIONS_MESSAGE)
                // PROFILE_COMPLETE and INTRO show only their message. No editor is drawn for them.
                NavigationTarget.PROFILE_COMPLETE -> stringResource(R.string.PROFILE_SETUP_COMPLETE_MESSAGE)

            },
            color = Color.White,
            style = MaterialTheme.typography.displayMedium
        )

        // Taken once per composition and used only to fill in the editors' starting values. The
        // callbacks write through loggedInUserProfile.extendedProfile again.
        val extendedProfile = loggedInUserProfile.extendedProfile
        when (page) {
            // A first name equal to the literal "My Name" is shown as an empty field, so the user
            // sees the placeholder instead of that text. Any other name, even an empty one, is
            // shown as it is.
            NavigationTarget.FIRST_NAME -> EditTextView(
                text = if (loggedInUserProfile.firstName == "My Name") "" else loggedInUserProfile.firstName,
                placeholder = stringResource(R.string.ENTER_NAME),

                ) { text, _ ->
                loggedInUserProfile.firstName = text
                onProfileUpdate(loggedInUserProfile)
            }
            // The latest date allowed is today minus 18 years, so a birth date that would make the
            // user younger than 18 is rejected. The picked date is stored as midnight of that day
            // in UTCZone, converted to a LocalDateTime, so the time part is always 00:00.
            NavigationTarget.AGE -> EditDateView(
                date = loggedInUserProfile.birthDate.toLocalDate(),
                maxDate = LocalDate.now().minusYears(18L),
                maxDateError = stringResource(R.string.YOU_MUST_BE_18)
            ) { date, _ ->
                loggedInUserProfile.birthDate = date.atStartOfDay(UTCZone).toLocalDateTime()
                onProfileUpdate(loggedInUserProfile)
            }
            // The stored height is passed in as the list's index, and the callback stores the
            // height value it gets back.
            NavigationTarget.HEIGHT -> EditHeightList(index = extendedProfile.height){ height, _ ->
                loggedInUserProfile.extendedProfile.height = height
                onProfileUpdate(loggedInUserProfile)
            }
            // Photos are handled fully by the shared section through the two view models. The
            // profile is not touched here and onProfileUpdate is not called.
            NavigationTarget.PHOTOS -> EditMyPhotosSection(
                showTitle = false,
                viewModel = loggedInUserViewModel,
                mediaViewModel = loggedInUserMediaViewModel
            )
            // A null job title is shown as an empty field. After an edit the title is stored even
            // when it is empty, rather than set back to null.
            NavigationTarget.JOB -> EditTextView(
                text = extendedProfile.jobTitle ?: "",
                placeholder = stringResource(R.string.ENTER_JOB_TITLE)
            ) { text, _ ->
                loggedInUserProfile.extendedProfile.jobTitle = text
                // An empty title hides the field and any other text makes it visible. For example,
                // clearing "Nurse" to "" stores "" with HIDDEN.
                loggedInUserProfile.visibility.jobTitle = if (text.isEmpty()) Visibility.HIDDEN else Visibility.VISIBLE
                onProfileUpdate(loggedInUserProfile)
            }
            NavigationTarget.WORKPLACE -> EditTextView(
                text = extendedProfile.workplace ?: "",
                placeholder = stringResource(R.string.ADD_A_WORKPLACE)
            ) { text, _ ->
                loggedInUserProfile.extendedProfile.workplace = text
                // This follows the same rule as the job title: empty text means HIDDEN, and any
                // non-empty text means VISIBLE.
                loggedInUserProfile.visibility.workplace = if (text.isEmpty()) Visibility.HIDDEN else Visibility.VISIBLE
                onProfileUpdate(loggedInUserProfile)
            }
            NavigationTarget.EDUCATION_LEVEL -> {
                // The choice list is EducationLevel.values() in declaration order, and the current
                // value's ordinal is used as the selected index. The two line up only because the
                // list is the full values() list. For example, the third constant has ordinal 2
                // and is drawn at index 2.
                val options =  Options(type = EducationLevel, options = EducationLevel.values().toList(), selected = extendedProfile.educationLevel.ordinal)

                // Passing null for visibility means this step shows no visibility control.
                // Visibility is worked out from the value instead.
                SelectOptionView(options = options, visibility = null) { index, _ ->
                    loggedInUserProfile.extendedProfile.educationLevel = options.options[index] as EducationLevel
                    // Choosing UNDISCLOSED hides the field, and every other level shows it.
                    loggedInUserProfile.visibility.educationLevel = if (loggedInUserProfile.extendedProfile.educationLevel == EducationLevel.UNDISCLOSED) Visibility.HIDDEN else Visibility.VISIBLE
                    onProfileUpdate(loggedInUserProfile)
                }
            }
            // All three school fields are edited together, and one callback gets all three texts
            // at once.
            NavigationTarget.SCHOOLS -> {
                EditMultiTextView(
                    text1 = extendedProfile.school1 ?: "",
                    placeholder1 = stringResource(R.string.ADD_1ST_SCHOOL),
                    text2 = extendedProfile.school2 ?: "",
                    placeholder2 = stringResource(R.string.ADD_2ND_SCHOOL),
                    text3 = extendedProfile.school3 ?: "",
                    placeholder3 = stringResource(R.string.ADD_3RD_SCHOOL),
                ) { text1: String, text2: String, text3: String, _ ->
                    loggedInUserProfile.extendedProfile.school1 = text1
                    // Empty texts are stored as "" and never as null.
                    loggedInUserProfile.extendedProfile.school2 = text2
                    loggedInUserProfile.extendedProfile.school3 = text3
                    // Hidden only when all three schools are empty
                    loggedInUserProfile.visibility.school = when {

                        // A non-empty first school is enough to make the field visible, whatever
                        // the other two hold.
                        text1.isNotEmpty() -> Visibility.VISIBLE
                        // school2 and school3 were just set to text2 and text3, so these checks
                        // test the new input. isNullOrEmpty treats "" as empty. For example, texts
                        // ("", "", "MIT") pass this check and the next, ending in VISIBLE.
                        !loggedInUserProfile.extendedProfile.school2.isNullOrEmpty() -> Visibility.VISIBLE
                        // This branch is reached only when the first two are empty, so an empty
                        // third school here means all three are empty.
                        loggedInUserProfile.extendedProfile.school3.isNullOrEmpty() -> Visibility.HIDDEN
                        else -> Visibility.VISIBLE
                    }
                    onProfileUpdate(loggedInUserProfile)
                }

            }
            // Hometown follows the same empty-means-hidden rule as job title and workplace.
            NavigationTarget.HOMETOWN -> EditTextView(
                text = extendedProfile.hometown ?: "",
                placeholder = stringResource(R.string.ENTER_HOMETOWN)
            ) { text, _ ->
                loggedInUserProfile.extendedProfile.hometown = text
                loggedInUserProfile.visibility.hometown = if (text.isEmpty()) Visibility.HIDDEN else Visibility.VISIBLE
                onProfileUpdate(loggedInUserProfile)
            }
            // This uses the same ordinal-to-index mapping as education, here over
            // ChildrenStatus.values(). UNDISCLOSED hides the field and any other status shows it.
            NavigationTarget.KIDS -> {
                val options =  Options(type = ChildrenStatus, options = ChildrenStatus.values().toList(), selected = extendedProfile.children.ordinal)


                SelectOptionView (options = options, visibility = null) { index, _ ->
                    loggedInUserProfile.extendedProfile.children = options.options[index] as ChildrenStatus
                    loggedInUserProfile.visibility.children = if (loggedInUserProfile.extendedProfile.children == ChildrenStatus.UNDISCLOSED) Visibility.HIDDEN else Visibility.VISIBLE
                    onProfileUpdate(loggedInUserProfile)
                }
            }
            // FamilyPlans uses the same scheme: the ordinal of the stored value picks the starting
            // row, and UNDISCLOSED sets the visibility to HIDDEN.
            NavigationTarget.FAMILY_PLANS -> {
                val options =  Options(type = FamilyPlans, options = FamilyPlans.values().toList(), selected = extendedProfile.familyPlans.ordinal)

                SelectOptionView(options = options, visibility = null) { index, _ ->
                    loggedInUserProfile.extendedProfile.familyPlans = options.options[index] as FamilyPlans
                    loggedInUserProfile.visibility.familyPlans = if (loggedInUserProfile.extendedProfile.familyPlans == FamilyPlans.UNDISCLOSED) Visibility.HIDDEN else Visibility.VISIBLE
                    onProfileUpdate(loggedInUserProfile)
                }
            }
            // DrinkingStatus uses the same scheme. The cast back to DrinkingStatus holds because
            // the list holds only that enum's values.
            NavigationTarget.DRINKING -> {
                val options =  Options(type = DrinkingStatus, options = DrinkingStatus.values().toList(), selected = extendedProfile.drinking.ordinal)


                SelectOptionView(options = options, visibility = null) { index, _ ->
                    loggedInUserProfile.extendedProfile.drinking = options.options[index] as DrinkingStatus
                    loggedInUserProfile.visibility.drinking = if (loggedInUserProfile.extendedProfile.drinking == DrinkingStatus.UNDISCLOSED) Visibility.HIDDEN else Visibility.VISIBLE
                    onProfileUpdate(loggedInUserProfile)
                }
            }
            // SmokingStatus uses the same scheme as the other single-choice steps: the index maps
            // back to a constant, and UNDISCLOSED means HIDDEN.
            NavigationTarget.SMOKING -> {
                val options =  Options(type = SmokingStatus, options = SmokingStatus.values().toList(), selected = extendedProfile.smoking.ordinal)


                SelectOptionView(options = options, visibility = null) { index, _ ->
                    loggedInUserProfile.extendedProfile.smoking = options.options[index] as SmokingStatus
                    loggedInUserProfile.visibility.smoking = if (loggedInUserProfile.extendedProfile.smoking == SmokingStatus.UNDISCLOSED) Visibility.HIDDEN else Visibility.VISIBLE
                    onProfileUpdate(loggedInUserProfile)
                }
            }
            // Prompt answers are edited by the shared section. editAnswerAction is passed through
            // so that section can start the answer editing step.
            NavigationTarget.PROMPTS -> {
                EditMyAnswersSection(
                    showTitle = false,
                    loggedInUserProfile = loggedInUserProfile,
                    loggedInUserViewModel= loggedInUserViewModel,
                    staticDataViewModel = staticDataViewModel,
                    editAnswerAction = editAnswerAction
                )

            }
            // Recorded questions are handled by the shared section with the audio player and media
            // view models. recordQuestionAction is passed through for starting a recording. Pages
            // not matched in this `when` draw only the heading.
            NavigationTarget.QUESTIONS -> {
                EditMyQuestionsSection(
                    showTitle = false,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    mediaViewModel = loggedInUserMediaViewModel,
                    recordQuestionAction = recordQuestionAction
                )

            }

            else -> {}
        }
    }
}
