package app.nav2

import androidx.compose.runtime.Composable
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import signin.NavigationActions
import signin.SelectCountryCodeView

/**
 * Content of the dialling code route. The chosen code is stored on the shared phone sign-in view
 * model, then the picker closes.
 */
@Composable
fun SelectCountryCodeScreen(
    staticDataViewModel: StaticDataViewModel,
    navActions: NavigationActions,
    firebaseAuth: FirebaseAuthViewModel
) {
    SelectCountryCodeView(
        staticDataViewModel,
        { code ->
            firebaseAuth.countryCode.value = code
            navActions.navigateBackAction()
        },
        navActions.navigateBackAction
    )
}
