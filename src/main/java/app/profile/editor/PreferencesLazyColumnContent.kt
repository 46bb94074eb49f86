package app.profile.editor

import a0.LazyItemScope
import a0.LazyListScope
import a5.e_2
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
import kotlin.jvm.internal.b0_2
import lg.o_2
import n0.Composer
import u0.b_2
import z.l1_2

/**
 * Lazy-list content that adds a single item holding two cards: basic preferences, always editable,
 * and advanced preferences, whose rows depend on isAvailable. viewModel and navigation may be
 * null, and then clicks on the inline rows do nothing.
 */
class PreferencesLazyColumnContent(
    private val isAvailable: Boolean,
    private val onUnavailableClick: () -> Unit,
    private val preferences: UserProfilePreferences,
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfile,
    private val navigation: EditProfileNavigator?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Everything is built inside one list item, so both cards and the trailing call at the end
        // always appear together and in this order.
        scope.item(null, null, b_2.c(-1104570099, { _: LazyItemScope, composer: Composer, changed: Int ->
            // Nothing changed since the last composition: skip the item
            if ((changed and 0x51) == 16 && composer.u()) {
                composer.x()
            } else {
                var imInterestedInTitle = b0_2.R(R.string.IM_INTERESTED_IN, composer)
                var ageRangeTitle = b0_2.R(R.string.AGE_RANGE, composer)
                // The height title is resolved here in the outer item but only used by the height
                // row inside the advanced card.
                var heightTitle = b0_2.R(R.string.HEIGHT, composer)
                var basicSectionTitle = b0_2.R(R.string.BASIC_PREFERENCES_TITLE, composer)

                // The first card has no subtitle and no click handler. Its rows come from
                // PreferencesContent, which gets both titles, the preferences, the profile and the
                // optional view model and navigator.
                TitleCard(
                    basicSectionTitle,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    b_2.b(
                        composer,
                        -1703962817,
                        PreferencesContent(imInterestedInTitle, preferences, ageRangeTitle, viewModel, profile, navigation)
                    ),
                    composer,
                    100663296,
                    254
                ) // TitleCard

                var advancedPreferencesSectionTitle = b0_2.R(R.string.ADVANCED_PREFERENCES_TITLE, composer)
                // When the section is available, both the subtitle and its handler are null, so
                // the card header shows no notice and reacts to no click.
                var comingSoonText = if (!isAvailable) {
                    b0_2.R(R.string.COMING_SOON, composer)
                } else {
                    null
                }
                // Click handler kept across recompositions as long as the callback stays the same
                var comingSoonAction = if (!isAvailable) {
                    composer.e(1157296644)
                    var callbackChanged = composer.I(onUnavailableClick)
                    var rememberedAction: Any? = composer.f()
                    // A new InvokeCallbackAction is stored only when onUnavailableClick differs
                    // from the last composition or the slot still holds Composer.a_2.a. Otherwise
                    // the stored instance is reused, so the card gets the same handler object each
                    // time.
                    if (callbackChanged || rememberedAction === Composer.a_2.a) {
                        rememberedAction = InvokeCallbackAction(onUnavailableClick)
                        composer.C(rememberedAction)
                    }
                    composer.G()
                    rememberedAction as () -> Unit
                } else {
                    null
                }

                TitleCard(
                    advancedPreferencesSectionTitle,
                    comingSoonText,
                    comingSoonAction,
                    false,
                    false,
                    null, null, null,
                    b_2.b(composer, 1256751990, { cardComposer: Composer, cardChanged: Int ->
                        if ((cardChanged and 0xb) == 2 && cardComposer.u()) {
                            cardComposer.x()
                        } else {
                            var religionTitle = b0_2.R(R.string.RELIGION, cardComposer)
                            // The row shows the selected labels joined into one string. The exact
                            // output for an empty selection depends on joinLabels.
                            var religionValue = preferences.religion().joinLabels(cardComposer)
                            // Every row in this card passes !isAvailable to the row. The click
                            // handler also receives isAvailable and onUnavailableClick, so an
                            // unavailable row routes its click to that callback instead of an
                            // editor.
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
                                ),
                                cardComposer, 3072, 4
                            ) // TitledClickableRow

                            // Both ends are converted separately and joined as "min - max". If the
                            // two converted texts were A and B, the row would read "A - B".
                            // Despite the names, these values hold the converted text, not
                            // centimetres.
                            var cmMinHeight = HeightUtils.cmToFeetInches(preferences.minHeight)
                            var cmMaxHeight = HeightUtils.cmToFeetInches(preferences.maxHeight)
                            var heightRangeValue = "$cmMinHeight - $cmMaxHeight"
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
                                ),
                                cardComposer, 0, 12
                            )

                            // Education, religion, smoking, herb and drugs use dedicated action
                            // classes. Children through drinking build their MultiOptions inline.
                            var educationTitle = b0_2.R(R.string.EDUCATION, cardComposer)
                            var educationValue = preferences.education().joinLabels(cardComposer)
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
                                ),
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var childrenTitle = b0_2.R(R.string.CHILDREN, cardComposer)
                            var childrenValue = preferences.children().joinLabels(cardComposer)
                            TitledClickableRow(
                                childrenTitle,
                                childrenValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    // isAvailable is captured when the row is built, so a click
                                    // only reflects a changed flag after this content is invoked
                                    // again with the new value.
                                    if (isAvailable) {
                                        // The current selection and the full list of
                                        // ChildrenStatus values are stored before navigating, so
                                        // that the operation result is already set when
                                        // selectMultiOptionAction runs. Swapping the two calls
                                        // would navigate first.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                ChildrenStatus.Companion,
                                                preferences.children(),
                                                o_2.U0(ChildrenStatus.values())
                                            )
                                        )
                                        // The localized title is the only argument passed to the
                                        // selection screen. Changing the string resource therefore
                                        // changes what that action receives.
                                        navigation?.selectMultiOptionAction?.invoke(childrenTitle)
                                    } else {
                                        // This is the same fallback used for the coming-soon
                                        // header, so both the row and the header lead to one
                                        // callback.
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var familyPlans = b0_2.R(R.string.FAMILY_PLANS, cardComposer)
                            var familyPlansValue = preferences.familyPlans().joinLabels(cardComposer)
                            TitledClickableRow(
                                familyPlans,
                                familyPlansValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // This follows the same order as the children row: store
                                        // FamilyPlans options first, then navigate with the title.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                FamilyPlans.Companion,
                                                preferences.familyPlans(),
                                                o_2.U0(FamilyPlans.values())
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(familyPlans)
                                    } else {
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var exerciseTitle = b0_2.R(R.string.EXERCISE, cardComposer)
                            var exerciseValue = preferences.exercise().joinLabels(cardComposer)
                            TitledClickableRow(
                                exerciseTitle,
                                exerciseValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // This follows the same order: store ExerciseStatus
                                        // options first, then navigate with the title.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                ExerciseStatus.Companion,
                                                preferences.exercise(),
                                                o_2.U0(ExerciseStatus.values())
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(exerciseTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var dietTitle = b0_2.R(R.string.DIET, cardComposer)
                            var dietValue = preferences.diet().joinLabels(cardComposer)
                            TitledClickableRow(
                                dietTitle,
                                dietValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // This follows the same order: store Diet options first,
                                        // then navigate with the title.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                Diet.Companion,
                                                preferences.diet(),
                                                o_2.U0(Diet.values())
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(dietTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var politicsTitle = b0_2.R(R.string.POLITICS, cardComposer)
                            var politicsValue = preferences.politics().joinLabels(cardComposer)
                            TitledClickableRow(
                                politicsTitle,
                                politicsValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // This follows the same order: store Politics options
                                        // first, then navigate with the title.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                Politics.Companion,
                                                preferences.politics(),
                                                o_2.U0(Politics.values())
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(politicsTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var drinkingTitle = b0_2.R(R.string.DRINKING, cardComposer)
                            var drinkingValue = preferences.drinking().joinLabels(cardComposer)
                            TitledClickableRow(
                                drinkingTitle,
                                drinkingValue,
                                null,
                                false,
                                !isAvailable,
                                {
                                    if (isAvailable) {
                                        // This follows the same order: store DrinkingStatus
                                        // options first, then navigate with the title.
                                        viewModel?.setLastOperationResult(
                                            MultiOptions(
                                                DrinkingStatus.Companion,
                                                preferences.drinking(),
                                                o_2.U0(DrinkingStatus.values())
                                            )
                                        )
                                        navigation?.selectMultiOptionAction?.invoke(drinkingTitle)
                                    } else {
                                        onUnavailableClick()
                                    }
                                },
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var smokingTitle = b0_2.R(R.string.SMOKING, cardComposer)
                            var smokingValue = preferences.smoking().joinLabels(cardComposer)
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
                                ),
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var herbTitle = b0_2.R(R.string.HERB, cardComposer)
                            var herbValue = preferences.herb().joinLabels(cardComposer)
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
                                ),
                                cardComposer, 0, 12
                            ) // TitledClickableRow

                            var drugsTitle = b0_2.R(R.string.DRUGS, cardComposer)
                            var drugsValue = preferences.drugs().joinLabels(cardComposer)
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
                                ),
                                cardComposer, 0, 12
                            ) // TitledClickableRow
                        }
                    }),
                    composer,
                    100663296,
                    248
                ) // TitleCard

                // This runs after both cards inside the same item, so it always follows the
                // advanced card.
                e_2.j(l1_2.f(y0.f.a_2.a, 80f), composer, 6)
            }
        }, true))
    }
}
