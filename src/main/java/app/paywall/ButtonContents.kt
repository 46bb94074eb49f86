package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

/** Labels of the tokens screen's buttons. */
object ButtonContents {
    /** The top-up button leads to the premium subscription. */
    val topUp: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.GET_PREMIUM)) }
}
