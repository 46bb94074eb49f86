/*
 * Row-scoped button content showing the localized SHOW_MORE string, held in a top-level value.
 */
package app.waitlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

val ShowMoreButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.SHOW_MORE))
}
