/*
 * Builds the preferences section of a profile editor as one lazy-list item holding two titled
 * cards and a trailing spacer. The first card hands its rows to PreferencesContent. The second
 * card lists one clickable row per advanced preference, each showing the current selection parsed
 * from the captured UserProfilePreferences. In that card, the header and every row depend on one
 * availability flag: while it is false, the header gets coming-soon text and a handler, and the
 * inline row handlers call onUnavailableClick instead of editing. Editing goes either through a
 * dedicated action object or through an inline lambda that stores a MultiOptions in the view model
 * and then invokes the navigator's selectMultiOptionAction with the row title.
 */
package app.profile.editor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.models.MultiOptions
import app.topbar.TitleCard
import app.ui.item.TitledClickableRow
import app.utils.HeightUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.ChildrenStatus
import io.pellario.tbc.model.Diet
import io.pellario.tbc.model.DrinkingStatus
import io.pellario.tbc.model.ExerciseStatus
import io.pellario.tbc.model.FamilyPlans
import io.pellario.tbc.model.Politics
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfilePreferences
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import androidx.compose.runtime.remember

/**
 * Holds everything the rows need: the availability flag and its fallback callback, the preferences
 * being shown, and the nullable view model and navigator that editing goes through. Implementing
 * Function1<LazyListScope, Unit> lets an instance be passed wherever list content of type
 * (LazyListScope) -> Unit or LazyListScope.() -> Unit is expected. All properties are private vals
 * read during composition, so new availability or preferences only appear once a new instance is
 * built.
 */
class PreferencesLazyColumnContent(
    private val isAvailable: Boolean,
    private val onUnavailableClick: () -> Unit,
    private val preferences: UserProfilePreferences,
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfile,
    private val navigation: EditProfileNavigator?,
) : Function1<LazyListScope, Unit> {
    /**
     * Adds exactly one item to the list, so both cards and the spacer are composed and scrolled as
     * a single unit rather than as separate lazy entries.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            run {
                // Titles are resolved here, inside the item's composable content, because
                // stringResource can only be called during composition.
                var imInterestedInTitle = stringResource(R.string.IM_INTERESTED_IN)
                var ageRangeTitle = stringResource(R.string.AGE_RANGE)
                // heightTitle is resolved with the basic titles but used only later, by the height
                // row of the advanced card.
                var heightTitle = stringResource(R.string.HEIGHT)
                var basicSectionTitle = stringResource(R.string.BASIC_PREFERENCES_TITLE)

                // Basic card: null for the second and third arguments and for the three after the
                // flags, and false for both flags. So unlike the advanced card, it never receives
                // coming-soon text or a click handler.
                TitleCard(
                    basicSectionTitle,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    {
                        // These rows get no isAvailable or onUnavailableClick from here, so
                        // availability does not change how they are built by this call.
                        PreferencesContent(imInterestedInTitle, preferences, ageRangeTitle, viewModel, profile, navigation)
                    }
                ) // TitleCard

                var advancedPreferencesSectionTitle = stringResource(R.string.ADVANCED_PREFERENCES_TITLE)
                // The coming-soon label exists only while the section is unavailable. With
                // isAvailable true, both it and the action below are null, and the advanced card
                // then gets the same arguments as the basic card apart from title and content.
                var comingSoonText = if (!isAvailable) {
                    stringResource(R.string.COMING_SOON)
                } else {
                    null
                }
                // Click handler kept across recompositions as long as the callback stays the same
                var comingSoonAction = if (!isAvailable) {
                    // A new InvokeCallbackAction is stored only when onUnavailableClick differs
                    // from the last composition. Otherwise the stored instance is reused, so the
                    // card gets the same handler object each time.
                    remember(onUnavailableClick) { InvokeCallbackAction(onUnavailableClick) }
                } else {
                    null
                }

                // Advanced card: the header carries the coming-soon text and handler computed
                // above. Its content is a fixed sequence of rows, and their order here is the
                // order shown on screen.
                TitleCard(
                    advancedPreferencesSectionTitle,
                    comingSoonText,
                    comingSoonAction,
                    false,
                    false,
                    null, null, null,
                    {
                        run {
                            var religionTitle = stringResource(R.string.RELIGION)
                            // Each row's value text is whatever joinLabels builds from the list
                            // that the matching parse call returns. Every advanced row receives
                            // !isAvailable as its fifth argument.
                            var religionValue = joinLabels(preferences.parseReligion())
                            // Religion editing is handed to an action object that gets the
                            // preferences, navigator, view model, title, fallback callback and
                            // availability flag, in that order.
                            TitledClickableRow(
                                religionTitle,
                                religionValue, null, false, !isAvailable,
                                EditReligionAction(
                                    preferences,
                                    navigation,
                                    viewModel,
                                    religionTitle,
                                    onUnavailableClick,
                                    isAvailable
                                )
                            ) // TitledClickableRow

                            // The stored bounds are converted to Double before being passed
                            // through HeightUtils.cmToFeetInches. The two results are joined with
                            // a spaced hyphen, so results "a" and "b" give the value "a - b".
                            var cmMinHeight = HeightUtils.cmToFeetInches(preferences.heightRangeLow.toDouble())
                            var cmMaxHeight = HeightUtils.cmToFeetInches(preferences.heightRangeHigh.toDouble())
                            var heightRangeValue = "$cmMinHeight - $cmMaxHeight"
                            // The height action takes its arguments in a different order from the
                            // other action objects and receives no view model.
                            TitledClickableRow(
                                heightTitle,
                                heightRangeValue,
                                null,
                                false,
                                !isAvailable,
                                EditHeightRangeAction(
                                    isAvailable,
                                    navigation,
                                    heightTitle,
                                    preferences,
                                    onUnavailableClick
                                )
                            )

                            var educationTitle = stringResource(R.string.EDUCATION)
                            var educationValue = joinLabels(preferences.parseEducationLevel())
                            TitledClickableRow(
                                educationTitle,
                                educationValue,
                                null,
                                false,
                                !isAvailable,
                                EditEducationAction(
                                    preferences,
                                    navigation,
                                    viewModel,
                                    educationTitle,
                                    onUnavailableClick,
                                    isAvailable
                                )
                            ) // TitledClickableRow

                            var childrenTitle = stringResource(R.string.CHILDREN)
                            // Children uses an inline handler rather than an action object. The
                            // same inline pattern repeats for family plans, exercise, diet,
                            // politics and drinking.
                            var childrenValue = joinLabels(preferences.parseChildren())
                            TitledClickableRow(
                                childrenTitle,
                                childrenValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    // When available, the selection is parsed again at click time
                                    // and wrapped in a MultiOptions built from the enum's
                                    // companion, the selected values and every enum constant. It
                                    // is stored before selectMultiOptionAction runs, so the state
                                    // is already set when navigation is requested. Example: with
                                    // two values selected and an enum of five constants, the
                                    // MultiOptions holds a two-element selection and a
                                    // five-element choice list.
                                    if (isAvailable) {
                                        // Both steps use safe calls. With a null view model
                                        // nothing is stored, and with a null navigator or a null
                                        // selectMultiOptionAction nothing is invoked, so the click
                                        // ends quietly instead of throwing.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                ChildrenStatus.Companion,
                                                preferences.parseChildren(),
                                                ChildrenStatus.values().toList()
                                            )
                                        )
                                        // The row title is the only argument, so the same
                                        // localized string is both the label shown in the row and
                                        // the value the navigator receives.
                                        navigation?.selectMultiOptionAction?.invoke(childrenTitle)
                                    } else {
                                        // Unavailable: no state is written and no navigation is
                                        // invoked; only the fallback callback runs.
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            var familyPlans = stringResource(R.string.FAMILY_PLANS)
                            var familyPlansValue = joinLabels(preferences.parseFamilyPlans())
                            TitledClickableRow(
                                familyPlans,
                                familyPlansValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    // Same store-then-navigate flow as the children row, with
                                    // FamilyPlans supplying the companion and the choice list.
                                    if (isAvailable) {
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                FamilyPlans.Companion,
                                                preferences.parseFamilyPlans(),
                                                FamilyPlans.values().toList()
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(familyPlans)
                                    } else {
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            var exerciseTitle = stringResource(R.string.EXERCISE)
                            var exerciseValue = joinLabels(preferences.parseExercise())
                            TitledClickableRow(
                                exerciseTitle,
                                exerciseValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // The selection, companion and choice list must all come
                                        // from ExerciseStatus. Pairing a selection with another
                                        // enum's values would offer choices that do not match the
                                        // stored selection.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                ExerciseStatus.Companion,
                                                preferences.parseExercise(),
                                                ExerciseStatus.values().toList()
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(exerciseTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            var dietTitle = stringResource(R.string.DIET)
                            var dietValue = joinLabels(preferences.parseDiet())
                            TitledClickableRow(
                                dietTitle,
                                dietValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // values() returns a fresh array on each call, and toList
                                        // copies it, so each click builds a new choice list for
                                        // Diet.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                Diet.Companion,
                                                preferences.parseDiet(),
                                                Diet.values().toList()
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(dietTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            // Politics repeats the inline pattern. Its title string also becomes
                            // the navigation argument, so changing the POLITICS resource changes
                            // what selectMultiOptionAction receives.
                            var politicsTitle = stringResource(R.string.POLITICS)
                            var politicsValue = joinLabels(preferences.parsePolitics())
                            TitledClickableRow(
                                politicsTitle,
                                politicsValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                Politics.Companion,
                                                preferences.parsePolitics(),
                                                Politics.values().toList()
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(politicsTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            var drinkingTitle = stringResource(R.string.DRINKING)
                            var drinkingValue = joinLabels(preferences.parseDrinking())
                            TitledClickableRow(
                                drinkingTitle,
                                drinkingValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // Drinking is the last row that writes a MultiOptions
                                        // directly from this class; the rows after it delegate to
                                        // action objects.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                DrinkingStatus.Companion,
                                                preferences.parseDrinking(),
                                                DrinkingStatus.values().toList()
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(drinkingTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                }
                            ) // TitledClickableRow

                            // Smoking, herb and drugs go back to dedicated action objects. Each
                            // gets the same six arguments in the same order as the religion and
                            // education actions.
                            var smokingTitle = stringResource(R.string.SMOKING)
                            var smokingValue = joinLabels(preferences.parseSmoking())
                            TitledClickableRow(
                                smokingTitle,
                                smokingValue,
                                null,
                                false,
                                !isAvailable,
                                EditSmokingAction(
                                    preferences,
                                    navigation,
                                    viewModel,
                                    smokingTitle,
                                    onUnavailableClick,
                                    isAvailable
                                )
                            ) // TitledClickableRow

                            var herbTitle = stringResource(R.string.HERB)
                            var herbValue = joinLabels(preferences.parseHerb())
                            TitledClickableRow(
                                herbTitle,
                                herbValue,
                                null,
                                false,
                                !isAvailable,
                                EditHerbAction(
                                    preferences,
                                    navigation,
                                    viewModel,
                                    herbTitle,
                                    onUnavailableClick,
                                    isAvailable
                                )
                            ) // TitledClickableRow

                            var drugsTitle = stringResource(R.string.DRUGS)
                            // Like every other advanced row, drugs parses its selection once here
                            // for display. Any re-read for editing is left to its action object.
                            var drugsValue = joinLabels(preferences.parseDrugs())
                            TitledClickableRow(
                                drugsTitle,
                                drugsValue,
                                null,
                                false,
                                !isAvailable,
                                EditDrugsAction(
                                    preferences,
                                    navigation,
                                    viewModel,
                                    drugsTitle,
                                    onUnavailableClick,
                                    isAvailable
                                )
                            ) // TitledClickableRow
                        }
                    }
                ) // TitleCard

                // The spacer sits inside the same item after the advanced card, leaving 80dp of
                // blank space below the last row at the end of the list.
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}
