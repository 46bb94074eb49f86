/*
 * Stores the check-in button labels and previews as composable lambdas. The two button values run
 * with a RowScope receiver and pass it on to their label objects.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CheckInButtonScreens {
    val confirmButton: @Composable RowScope.() -> Unit = {
        ConfirmButtonLambda(this)
    }
    val alterTimeButton: @Composable RowScope.() -> Unit = {
        AlterTimeButtonLambda(this)
    }

    val checkInPreviewText: @Composable () -> Unit = {
        CheckInPreviewLambda()
    }

    val checkInPreview: @Composable () -> Unit = {
        CheckInTextPreviewLambda()
    }
}
