package io.pellario.tbc.viewmodel

import android.Manifest
import android.app.Application
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.coroutines.LocationStatus2 as Status
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.model.LocationStatus
import io.pellario.tbc.model.LocationType
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "At the venue": a fresh fix accurate to 75 m counts when it is under 75 m from the venue.
 * The location client (package location) is instrumented, so the time it stamps on its fix is
 * Robolectric's clock, which the test sets; the view model judges it against the real clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["location"])
class LocationViewModelTest {
    @After fun clear() { System.clearProperty("tbc.location") }

    @Test
    fun publishesAtTheVenueOnlyForAFreshAccurateFixUnder75Metres() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val now = LocalDateTime.now()
        val venue = EventLocation("venue", 1, 1, 1, "Old Town", "The Bar", LocationStatus.ACTIVE, LocationType.BAR,
            capacity = 40, address = "1 High St", latitude = 55.95, longitude = -3.19, creationDate = now, lastModified = now)
        val viewModel = LocationViewModel()
        // 0.00066° of latitude north of the venue is about 73.5 m, 0.00068° about 75.7 m.
        fun check(fixAgeMillis: Long, latitude: Double, accuracy: Int): Status {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - fixAgeMillis)
            System.setProperty("tbc.location", "$latitude,-3.19,$accuracy")
            viewModel.isUserAtEventLocation(app, venue)
            return viewModel.getLocationStatus()
        }

        // The client's clock only moves forward: the stale fix goes first.
        assertEquals(Status.UNKNOWN, check(150_000, 55.95066, 10))
        assertEquals(Status.AT_LOCATION, check(60_000, 55.95066, 75))
        assertEquals(Status.NOT_AT_LOCATION, check(0, 55.95068, 10))
        assertEquals(Status.UNKNOWN, check(0, 55.95066, 76))
    }
}
