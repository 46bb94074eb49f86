/*
 * Composes topAppBar with a back icon and a save action, and counts clicks on each. showProgress
 * is read from mutable state, so setting saving recomposes the bar. The bar then shows the saving
 * label, and clicks on either button no longer reach their handlers.
 */
package app.topbar

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTopBarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun saveReadsSavingAndNothingRespondsWhileInProgress() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val back = context.getString(R.string.BACK)
        // Writing this delegated state triggers recomposition of the bar.
        var saving by mutableStateOf(false)
        var backs = 0
        var saves = 0
        compose.setContent {
            // The back handler is the third positional argument, and the save handler is passed as
            // navButtonAction2.
            topAppBar("Height", NavigationIcon.BACK, { backs++ }, ButtonAction.SAVE, navButtonAction2 = { saves++ }, showProgress = saving)
        }

        compose.onNodeWithText(context.getString(R.string.SAVE)).performClick()
        compose.onNodeWithContentDescription(back).performClick()
        // One click on each button is counted once.
        assertEquals(1 to 1, saves to backs)

        saving = true
        compose.onNodeWithText(context.getString(R.string.SAVING)).performClick()
        compose.onNodeWithContentDescription(back).performClick()
        // Both counts are unchanged after clicks made while saving is true.
        assertEquals(1 to 1, saves to backs)
    }
}
