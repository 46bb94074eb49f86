/*
 * Holds shared composable lambdas for the support screen. Both button labels are created once on
 * first access and reused.
 */
package app.account

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

internal object SupportButtons {
    /**
     * The submit label is centered text in a fixed 150 dp width.
     */
    @JvmField
    val submitRequestButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.SUBMIT_REQUEST),
            modifier = Modifier.width(150.dp),
            textAlign = TextAlign.Center
        )
    }

    /**
     * The contact label uses the same 150 dp width and centering, so the two buttons come out the
     * same size.
     */
    @JvmField
    val contactUsButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.CONTACT_US),
            modifier = Modifier.width(150.dp),
            textAlign = TextAlign.Center
        )
    }

    // Created once at class initialization but never referenced elsewhere.
    @JvmField
    val supportScreenContent: @Composable () -> Unit = {
        AccountScreen(null, null, null)
    }
}
