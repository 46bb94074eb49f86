/*
 * Checks that the intro pager's get-started button is missing on the first two of its three pages,
 * and can be clicked on the third. It also checks that each click calls the lambda passed to
 * IntroPagerView. The button is found by its localized label, and pages are turned by swiping left
 * on the root.
 */
package onboarding

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroPagerViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun getStartedShowsOnlyOnTheLastOfThreePages() {
        // The label is read from resources, so the lookups match whatever text the current locale
        // gives GET_STARTED.
        val getStarted = ApplicationProvider.getApplicationContext<Context>().getString(R.string.GET_STARTED)
        // Counts calls of the start callback; the final assert reads it.
        var started = 0
        compose.setContent { IntroPagerView { started++ } }

        compose.onNodeWithText(getStarted).assertDoesNotExist()
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.onNodeWithText(getStarted).assertDoesNotExist()
        compose.onRoot().performTouchInput { swipeLeft() }
        // Two swipes reach the third page, where the button must exist, since performClick fails
        // on a missing node.
        compose.onNodeWithText(getStarted).performClick()
        // A further swipe past the last page must leave the button in place, so this second click
        // still counts.
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.onNodeWithText(getStarted).performClick()
        // One count per click: 1 after the first, 2 after the second.
        assertEquals(2, started)
    }
}
