/*
 * Holds the grey enter-signup-code text as a reusable composable lambda, plus a preview that
 * renders EmailStep.
 */
package onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.pellario.tbc.R

object EnterCodeComposables {

    val enterSignupCodeLambda: @Composable () -> (Unit) = {
        Text(
            text = stringResource(R.string.ENTER_SIGNUP_CODE),
            color = Color.Gray
        )
    }

    @Composable
    @Preview
    private fun EnterSignupCodeErrorContent() {
        // The callbacks are do-nothing objects, so the preview renders with no side effects.
        EmailStep(
            1,
            null,
            StringIgnoreAction,
            EmptyAction
        )
    }

}
