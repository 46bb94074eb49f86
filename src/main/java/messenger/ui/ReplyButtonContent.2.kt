package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.buttonTextStyle
import io.pellario.tbc.R

/**
 * Centered reply label for a button row. When the change flags show no change and the composer is
 * skipping, the previous output is kept.
 */
object ReplyButtonContent : Function3<RowScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = stringResource(id = R.string.REPLY),
                textAlign = TextAlign.Center,
                style = buttonTextStyle
            )
        }
    }
}
