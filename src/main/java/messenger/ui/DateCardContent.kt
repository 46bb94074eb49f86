/*
 * Holds reusable composable lambdas for a date card: a bare image placeholder, the same
 * placeholder on a primary-coloured Surface, and a cancelled-date notice. They are values of
 * composable function type, so they can be passed directly as content slots. styledTextContent,
 * for example, hands placeholderContent to Surface as its content.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * Also reused inside styledTextContent below, so both show the same ImagePlaceholder.
 */
internal val placeholderContent: @Composable () -> Unit = {
    ImagePlaceholder()
}

/** The placeholder drawn on a surface in the theme's primary colour. */
private val styledTextContent: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.primary, content = placeholderContent)
}

/** Centred "date cancelled" notice in red. */
internal val dateCancelledContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top padding of 8.dp keeps the h4 notice clear of whatever sits above the full-width
        // column.
        Text(
            text = stringResource(R.string.DATE_CANCELLED),
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Red,
            style = MaterialTheme.typography.h4,
        )
    }
}
