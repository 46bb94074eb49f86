/*
 * Holds shared composable lambdas for the support request screen, created once on first access.
 */
package app.account

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import io.pellario.tbc.R

internal object SupportComposables {
    /**
     * Shows the ENTER_REASON string in gray, the same style as SupportTextContent.
     */
    @JvmField
    val supportScreenContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ENTER_REASON), color = Color.Gray)
    }

    // Created once at class initialization but never referenced elsewhere.
    @JvmField
    val supportRequestFormContent: @Composable () -> Unit = {
        DeleteAccountView(null, null, null, null, null, NoOpAction2)
    }
}
