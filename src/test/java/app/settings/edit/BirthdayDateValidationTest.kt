/*
 * Exercises the three birthday change handlers. They share day, month and year states, each sets
 * its own field to the new value, and then builds a date. A real date on or before the limit is
 * reported through onChange together with the visibility. A date that does not exist, or one after
 * the limit, is not reported and raises a toast instead. Each constructor takes the state it
 * changes first: day, month or year.
 */
package app.settings.edit

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BirthdayDateValidationTest {
    @Test
    fun eachStepperReportsOnlyARealDateNotAfterTheLimit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The Unconfined dispatcher runs launched work at once on the calling thread, so reports
        // are recorded before the assertions read them.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val day = mutableStateOf(15)
        val month = mutableStateOf(6)
        val year = mutableStateOf(1990)
        val visibility = mutableStateOf(Visibility.VISIBLE)
        val limit = LocalDate.of(2000, 1, 1)
        val reported = mutableListOf<Pair<LocalDate, Visibility>>()
        val onChange = { date: LocalDate, v: Visibility -> reported += date to v }

        // Day 20 with June 1990 gives 20 June 1990, which is reported.
        BirthdayDateChangeAction(context, day, month, year, visibility, "Too young", limit, onChange, scope)(20)
        // Month 2 with day 20 gives 20 February 1990, which is reported.
        BirthdayDateChangeHandler(context, month, day, year, visibility, "Too young", limit, onChange, scope)(2)
        // Year 2000 gives 20 February 2000, which is after the 1 January 2000 limit: it is not
        // reported, and the "Too young" toast is raised.
        CounterChangeHandler(context, year, day, month, visibility, "Too young", limit, onChange, scope)(2000)
        assertEquals(listOf(LocalDate.of(1990, 6, 20) to Visibility.VISIBLE, LocalDate.of(1990, 2, 20) to Visibility.VISIBLE), reported)
        // Toasts are posted to the main looper; idling it lets ShadowToast read the latest one.
        ShadowLooper.idleMainLooper()
        assertEquals("Too young", ShadowToast.getTextOfLatestToast())

        // 30 February does not exist: nothing is reported, the invalid-date toast shows.
        year.value = 1992
        // 1992 with month 2 and day 30 cannot form a date.
        BirthdayDateChangeAction(context, day, month, year, visibility, "Too young", limit, onChange, scope)(30)
        ShadowLooper.idleMainLooper()
        assertEquals(2, reported.size)
        assertEquals(context.getString(R.string.INVALID_DATE), ShadowToast.getTextOfLatestToast())

        // The limit itself is accepted.
        CounterChangeHandler(context, year, day, month, visibility, "Too young", LocalDate.of(1992, 2, 29), onChange, scope)(1992)
        // 1992 is a leap year, so day 29 gives 29 February 1992. It equals the limit and is
        // reported, so the check rejects only dates strictly after the limit.
        BirthdayDateChangeAction(context, day, month, year, visibility, "Too young", LocalDate.of(1992, 2, 29), onChange, scope)(29)
        assertEquals(LocalDate.of(1992, 2, 29) to Visibility.VISIBLE, reported.last())
    }
}
