/*
 * Builds the preferences editor's navigation actions over one NavHostController. Each action that
 * carries data writes its values into the current back stack entry's arguments and then navigates
 * to a fixed route, so the values are left on the entry being navigated away from. Other actions
 * pop the back stack, either by one step or back to the preferences route. Callers use the public
 * action properties, which are all bound to the controller given at construction.
 */
package app.profile.editor

import androidx.navigation.NavHostController
import app.models.RangeFilter
import app.paywall.PaywallFeature
import app.nav.navArguments

class EditProfileNavigator(navController: NavHostController) {

    class PreferencesViewAction(private val navController: NavHostController) :
        () -> Unit {
        override fun invoke() {
            // Because inclusive is false, the entries above PreferencesView are removed while
            // PreferencesView itself stays on top.
            navController.popBackStack("PreferencesView", false)
        }
    }

    class SubscriptionViewAction(private val navController: NavHostController) :
        () -> Unit {
        override fun invoke() {
            // If there is no current entry, the feature is not stored, but navigation still
            // happens.
            navController.currentBackStackEntry?.navArguments()?.putParcelable(
                "FirstFeature",
                PaywallFeature.ADVANCED_PREFERENCES
            )
            navController.navigate("SubscriptionView")
        }

    }

    class PopBackStackAction(private val navController: NavHostController) :
        () -> Unit {
        override fun invoke() {
            navController.popBackStack()
        }

    }

    class SelectOptionAction(private val navController: NavHostController) :
        (String) -> Unit {
        override fun invoke(title: String) {
            // The arguments must be put before navigate, because navigating changes which entry is
            // current.
            navController.currentBackStackEntry?.navArguments()?.putString(
                "Title",
                title
            )
            navController.navigate("SelectPrefsOptionView")
        }
    }

    class EditRangeAction(private val navController: NavHostController) :
        (String, Float, Float, Float, Float, RangeFilter) -> Unit {
        override fun invoke(
            title: String,
            currentValueFrom: Float,
            currentValueTo: Float,
            valueFrom: Float,
            valueTo: Float,
            fieldName: RangeFilter
        ) {
            // For example, with stored ages 25 and 35, the age action stores CurrentValueFrom 25,
            // CurrentValueTo 35, ValueFrom 18 and ValueTo 80.
            navController.currentBackStackEntry?.navArguments()?.run {
                putString("Title", title)
                putFloat("CurrentValueFrom", currentValueFrom)
                putFloat("CurrentValueTo", currentValueTo)
                putFloat("ValueFrom", valueFrom)
                putFloat("ValueTo", valueTo)
                putParcelable("PrefsFieldName", fieldName)
            }
            navController.navigate("EditPrefsRangeView")
        }
    }

    class SelectMultiOptionAction(private val navController: NavHostController) :
        (String) -> Unit {
        override fun invoke(title: String) {
            navController.currentBackStackEntry?.navArguments()?.putString(
                "Title",
                title
            )
            navController.navigate("SelectPrefsMultiOptionsView")
        }
    }

    val popBackAction = PopBackStackAction(navController)
    val preferencesAction = PreferencesViewAction(navController)
    private val subscriptionViewAction = SubscriptionViewAction(navController)
    val selectOptionAction = SelectOptionAction(navController)
    val editRangeAction = EditRangeAction(navController)
    val selectMultiOptionAction = SelectMultiOptionAction(navController)

    companion object

}
