/*
 * Holds one shared composable that shows the localized verification-code text in gray, created
 * once and reused on every read.
 */
package signin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

object VerificationCodeComposables {
    val verificationCodeComposable = @Composable {
        Text(
            stringResource(R.string.VERIFICATION_CODE),
            color = Color.Gray
        )
    }
}
