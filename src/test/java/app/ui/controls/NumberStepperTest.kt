/*
 * Drives NumberStepper, starting at 4 with bounds 3 and 5, through its arrow buttons, which are
 * found by content description. Every click reports a value. At a bound the value is reported
 * again: two increments give 5 and 5, and three decrements give 4, 3 and 3.
 */
package app.ui.controls

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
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
class NumberStepperTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun arrowsStopAtTheBounds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val increment = context.getString(R.string.INCREMENT)
        val decrement = context.getString(R.string.DECREMENT)
        // Pins the description text that the button lookups below depend on.
        assertEquals("Increment", increment)
        val reported = mutableListOf<Int>()
        compose.setContent { NumberStepper(label = "Age", initial = 4, min = 3, max = 5) { reported += it } }

        compose.onNodeWithContentDescription(increment).performClick()
        compose.onNodeWithContentDescription(increment).performClick()
        compose.onNodeWithText("5").assertIsDisplayed()
        repeat(3) { compose.onNodeWithContentDescription(decrement).performClick() }
        compose.onNodeWithText("3").assertIsDisplayed()
        // The repeated 5 and 3 come from clicks made at the bounds.
        assertEquals(listOf(5, 5, 4, 3, 3), reported)
    }
}
