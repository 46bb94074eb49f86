/*
 * HeightPickerContent is given 213 cm, which it does not list, and opens on the next listed
 * height, 214 cm, shown as 7' 0. It does not go past 214, and one step down lands on 211 cm, so no
 * listed height lies between the two. Across these steps the callback receives 214 and then 211.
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
class HeightPickerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun startsOnTheNextKnownHeightAndStopsAtTheTop() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reported = mutableListOf<Int>()
        compose.setContent { HeightPickerContent(213) { reported += it } }

        // The display shows 214 cm rather than the 213 cm passed in.
        compose.onNodeWithText("7' 0 (214 cm)").assertIsDisplayed()
        compose.onNodeWithContentDescription(context.getString(R.string.INCREMENT)).performClick()
        // Increment at the top leaves the display unchanged.
        compose.onNodeWithText("7' 0 (214 cm)").assertIsDisplayed()
        compose.onNodeWithContentDescription(context.getString(R.string.DECREMENT)).performClick()
        // The next lower listed height is 211 cm, shown as 6' 11.
        compose.onNodeWithText("6' 11 (211 cm)").assertIsDisplayed()
        assertEquals(listOf(214, 211), reported)
    }
}
