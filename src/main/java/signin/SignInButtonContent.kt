/*
 * Draws the Facebook sign-in button's content inside the button's RowScope. When showProgress is
 * true it renders app.topbar.AlphaFade at 28dp in white; otherwise it shows the Facebook sign-in
 * label. SignInView builds a new instance on each recomposition with its isLoading flag, so the
 * content switches as soon as loading starts or ends.
 */
package signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography

class SignInButtonContent(val showProgress: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with (scope) {
            // Only one of the two branches is emitted, so the label is hidden while the indicator
            // is shown.
            if (showProgress) {
                app.topbar.AlphaFade(
                    modifier = Modifier.size(28.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(R.string.SIGN_IN_WITH_FACEBOOK),
                    style = AppTypography.successText
                )
            }
        }
    }
}
