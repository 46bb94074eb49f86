/*
 * Lays out a single centred row inside a 50 dp tall column. The row holds an optional
 * LoadingIndicator, then a 24 dp icon loaded from resId and described by label, then value as
 * text, with fixed gaps between them and a trailing gap. Only showDivider decides whether the
 * LoadingIndicator part appears.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade as LoadingIndicator

@Composable
internal fun ProfilePhotoPlaceholder(
    resId: Int,
    label: String,
    value: String,
    showDivider: Boolean = false,
) {
    Column(
        modifier = Modifier.height(50.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When this is true, a white 40 dp LoadingIndicator with a 1.5 dp stroke and a 16 dp
            // gap come first, which shifts the icon right by 56 dp.
            if (showDivider) {
                LoadingIndicator(
                    color = Color.White,
                    strokeWidth = 1.5.dp,
                    modifier = Modifier.size(40.dp),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            // Crop fills the 24 dp square, trimming any drawable whose aspect ratio is not square.
            Image(
                painter = painterResource(id = resId),
                contentDescription = label,
                modifier = Modifier.width(24.dp).height(24.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = value)
            // This 16 dp gap stays even though nothing follows it in the row.
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
