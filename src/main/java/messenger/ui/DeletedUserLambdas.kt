package messenger.ui

import androidx.compose.foundation.layout.Arrangement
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
import ui.theme.AppTypography
import io.pellario.tbc.R

/**
 * Composable content kept as lambda values, created once with the object.
 */
object DeletedUserLambdas {
    /**
     * emptyStateContent is declared below. It is read only when this lambda runs, after the object
     * has finished initializing.
     */
    val scaffoldTitle: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.background, content = emptyStateContent)
    }

    /**
     * Deleted-user notice: a title, then an explanatory message. They have 8 dp and 12 dp of top
     * padding.
     */
    val deletedUserContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val s = stringResource(R.string.DELETED_USER)
            Text(
                text = s,
                color = Color.White,
                style = MaterialTheme.typography.h4,
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(
                text = stringResource(R.string.DELETED_USER_MESSAGE),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colors.primary,
                style = AppTypography.bodyMedium
            )
        }
    }

    /**
     * Used as the content of scaffoldTitle.
     */
    val emptyStateContent: @Composable () -> Unit = {
        CheckInLabelContent(stringResource(R.string.DELETED_USER))
    }
}
