/*
 * Builds a range slider through SliderFactory and checks its bounds, its initial values and which
 * changes reach the callback. Values set in code are not reported. A touch is reported as a pair
 * of whole numbers and is also written to minState and maxState.
 */
package app.settings.edit

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SliderFactoryTest {
    @Test
    fun rangeSliderKeepsTheBoundsAndReportsOnlyTheUsersWholeValues() {
        val minState = mutableStateOf(25f)
        val maxState = mutableStateOf(40f)
        val reported = mutableListOf<Pair<Float, Float>>()
        // The arguments give an initial low of 25 and high of 40 within bounds of 18 to 80; the
        // factory's result is invoked with a context to create the view.
        val slider = SliderFactory(25f, 40f, 18f, 80f, null, { a, b -> reported += a to b }, minState, maxState)(
            ApplicationProvider.getApplicationContext<Context>()
        )
        assertEquals(listOf(18f, 80f), listOf(slider.valueFrom, slider.valueTo))
        assertEquals(listOf(25f, 40f), slider.values)

        slider.values = listOf(30f, 40f)
        assertTrue("values set in code are not reported", reported.isEmpty())

        // Drag the upper thumb past the right end of a 620 px track: it stops at the upper bound.
        slider.layout(0, 0, 620, 80)
        val now = SystemClock.uptimeMillis()
        // x = 700 lies past the right edge of the 620 px layout, so the upper thumb goes to
        // valueTo, 80, while the lower thumb stays at the 30 set in code.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 700f, 40f, 0))
        assertEquals(30f to 80f, reported.last())
        assertEquals(listOf(30f, 80f), listOf(minState.value, maxState.value))

        // Near the lower thumb, a point between steps lands on a whole value.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 145.5f, 40f, 0))
        val (low, high) = reported.last()
        // A value equal to its own rounding has no fractional part.
        assertEquals(low, Math.round(low).toFloat())
        assertTrue(low in 18f..80f && high == 80f)
    }
}
