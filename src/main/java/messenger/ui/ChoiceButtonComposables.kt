/*
 * Keeps two button-label lambdas as vals, so each caller reuses one instance; both centre a
 * localized string in labelLarge and differ only in the string resource.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography

/** The confirm and alter-time labels of ChoiceButtonsLayout, kept as object properties. */
object ChoiceButtonComposables {
    /**
     * A RowScope extension, so it fits a button's Row content slot.
     */
    val primaryContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.CONFIRM), textAlign = TextAlign.Center, style = AppTypography.labelLarge)
    }
    val secondaryContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ALTER_TIME), textAlign = TextAlign.Center, style = AppTypography.labelLarge)
    }
}
