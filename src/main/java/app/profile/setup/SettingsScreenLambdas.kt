/*
 * Supplies ready-made composable lambdas for the settings screen, so callers can pass slot content
 * and a preview without defining them inline.
 */
package app.profile.setup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

object SettingsScreenLambdas {
    val preferencesPlaceholder: @Composable () -> Unit = {
    }

    val accountPlaceholder: @Composable () -> Unit = {
    }

    /**
     * The 32 dp Column centres an image of the same size. ContentScale.Crop fills that square and
     * trims any overflow, and the string resource gives the image its accessibility label.
     */
    val editProfileButton: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(32.dp).height(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.pencil),
                contentDescription = stringResource(R.string.EDIT_PROFILE),
                modifier = Modifier.width(32.dp).height(32.dp),
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * With every argument null, each safe call in SettingsView is skipped and the status falls
     * back to NOT_STARTED, so it renders without view models.
     */
    val settingsPreview: @Composable () -> Unit = {
        SettingsView(null, null, null, null, null, null)
    }
}
