/*
 * Holds one shared composable that shows the localized sign-in-with-phone text in the app's
 * success text style, and its RowScope receiver lets it fill a row content slot.
 */
package signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import ui.theme.AppTypography

object SignInWithPhoneComposables {

    val signInWithPhoneComposable: @Composable RowScope.() -> Unit =
        {
            Text(
                stringResource(R.string.SIGN_IN_WITH_PHONE_NUMBER),
                style = AppTypography.successText
            )
        }
}
