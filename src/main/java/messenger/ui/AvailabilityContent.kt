/*
 * Composable singleton that draws a ProfileActionBar with a fixed label and two fixed actions. It
 * skips the whole group when no input changed and the composer allows skipping.
 */
package messenger.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object AvailabilityContent : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProfileActionBar(
                "Ava",
                DoNothingAction,
                EmptyAction8
            )
        }
    }
}
