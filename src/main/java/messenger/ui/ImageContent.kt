/*
 * Composable singleton that fills a Surface with the theme background colour and renders
 * availabilityContent inside it. availabilityContent is the lambda wrapping AvailabilityContent.
 * With unchanged input and a skipping composer, the group is skipped.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ImageContent : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            Surface(
                color = MaterialTheme.colors.background,
                content = availabilityContent
            )
        }
    }
}
