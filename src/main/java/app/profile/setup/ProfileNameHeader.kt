/*
 * Produces composable header content showing the profile's first name upper-cased in the default
 * locale, passed through limitLength with 25, on one line with 12 dp horizontal padding.
 */
package app.profile.setup

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.pellario.tbc.model.UserProfile
import java.util.Locale
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import util.limitLength

/**
 * A null profile or first name gives an empty string, so the Text still composes, just without
 * content.
 */
@Suppress("FunctionName")
internal fun ProfileNameHeader(profile: UserProfile?): @Composable () -> Unit = {
  val name = profile?.firstName?.uppercase(Locale.getDefault()) ?: ""
  Text(
    text = limitLength(25, name),
    modifier = Modifier.padding(horizontal = 12.dp),
    maxLines = 1,
    style = MaterialTheme.typography.h4,
  )
}
