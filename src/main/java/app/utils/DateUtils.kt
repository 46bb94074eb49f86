/*
 * Date and time helpers built on java.time that take the zone as an ID string. Most methods read a
 * LocalDateTime either as a UTC wall clock shifted into the given zone (getHourInZone, formatTime)
 * or as a wall clock already in that zone (isToday, isTomorrow, the startOf methods).
 * formatDateWithOptions picks between relative labels, weekday names and month-day text by how far
 * the time is from now. Its localized labels come from App.context, with English literals as
 * fallback when no context or string is available.
 */
package app.utils

import io.pellario.tbc.App
import io.pellario.tbc.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.Year
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Date

object DateUtils {
/**
 * Fixed zero offset carrying a "UTC" prefix; its id is also used as the zone string when
 * ageInYears calls yearsFromNow.
 */
val utcZone: ZoneId = ZoneId.ofOffset("UTC", ZoneOffset.ofHours(0))

/**
 * A time in the past gives a negative year count from yearsFromNow, so negating it yields the age.
 * For example, a time 30 years and one day ago gives between = -30, so the result is 30.
 */
fun ageInYears(time: LocalDateTime): Long = -yearsFromNow(utcZone.id, time)

/**
 * The epoch millis are read as UTC and the zone is dropped, so the result is a UTC wall clock.
 */
fun fromDate(dateToConvert: Date): LocalDateTime {
    return Instant.ofEpochMilli(dateToConvert.time)
        .atZone(utcZone)
        .toLocalDateTime()
}

/**
 * With relative left false and weekdayOnly true, both the near and far branches fall through to
 * the "EEEE" pattern, so this returns the full weekday name.
 */
fun formatDate(
    time: LocalDateTime,
    timezone: String
): String {
    return formatDateWithOptions(time, shortDate = false, weekdayOnly = true, timezone = timezone)
}

/**
 * The time must lie strictly within one week of now for relative labels or bare weekday names;
 * otherwise month-day text is produced.
 */
fun formatDateWithOptions(
    time: LocalDateTime,
    relative: Boolean = false,
    lowercase: Boolean = false,
    hideToday: Boolean = false,
    abbreviated: Boolean = false,
    plural: Boolean = false,
    useRelative: Boolean = true,
    shortDate: Boolean = true,
    weekdayOnly: Boolean = false,
    timezone: String
): String {
    val now = LocalDateTime.now()
    // Despite its name, this holds the start of time's own day in the zone, which is compared
    // against the start of the current day below.
    val today = time.toLocalDate().atStartOfDay(ZoneId.of(timezone))

    if (
        (useRelative && now.minusWeeks(1).isBefore(time))
        && now.plusWeeks(1).isAfter(time)
    ) {
        // Tomorrow is detected when the current day's start plus 24 hours equals the start of
        // time's day; the checks run in the order tomorrow, today, yesterday.
        return if (relative && startOfDay(timezone, now).plusHours(24).isEqual(today)) {
            if (lowercase) {
                App.context?.getString(R.string.TOMORROW)?.lowercase() ?: "tomorrow"
            } else {
                App.context?.getString(R.string.TOMORROW) ?: "Tomorrow"
            }
        } else if (relative && startOfDay(timezone, now) == today) {
            // hideToday returns an empty string so callers can omit the label for the current day.
            if (hideToday) {
                ""
            } else if (lowercase) {
                App.context?.getString(R.string.TODAY)?.lowercase() ?: "today"
            } else {
                App.context?.getString(R.string.TODAY) ?: "Today"
            }
        } else if (relative && startOfDay(timezone, now).plusHours(-24) == today) {
            App.context?.getString(R.string.YESTERDAY) ?: "Yesterday"
        } else {
            val formatter = if (abbreviated) "EEE" else "EEEE"

            // An "s" is appended only for full, non-abbreviated names with plural set, e.g.
            // "Monday" becomes "Mondays".
            if (abbreviated || !plural) {
                time.format(
                    DateTimeFormatter
                        .ofPattern(formatter)
                        .withZone(ZoneId.of(timezone))
                )
            } else {
                time.format(
                    DateTimeFormatter
                        .ofPattern(formatter)
                        .withZone(ZoneId.of(timezone))
                ) + "s"
            }
        }
    } else {
        // shortDate takes precedence over abbreviated and weekdayOnly, giving an abbreviated month
        // and the day number.
        if (shortDate) {
            return time.format(
                DateTimeFormatter
                    .ofPattern("MMM d")
                    .withZone(ZoneId.of(timezone))
            )
        }

        val formatter = if (abbreviated) {
            if (weekdayOnly) {
                "EEE"
            } else {
                "EEE, MMM d"
            }
        } else {
            if (weekdayOnly) {
                "EEEE"
            } else {
                "EEEE, MMM d"
            }
        }

        // The plural "s" applies only to a full weekday name with no date, mirroring the near
        // branch.
        return if (abbreviated || !weekdayOnly || !plural) {
            time.format(
                DateTimeFormatter
                    .ofPattern(formatter)
                    .withZone(ZoneId.of(timezone))
            )
        } else {
            time.format(
                DateTimeFormatter
                    .ofPattern(formatter)
                    .withZone(ZoneId.of(timezone))
            ) + "s"
        }
    }
}

/**
 * The input is read as UTC and shifted into the zone; for example, 22:00 read as UTC in a +09:00
 * zone gives "7". The result is the hour from 0 to 23 with no padding.
 */
fun getHourInZone(timezone: String, time: LocalDateTime): String {
    return time
        .atZone(utcZone)
        .withZoneSameInstant(ZoneId.of(timezone))
        .hour
        .toString()
}

/**
 * Checks whether the current instant falls in the half-open window from the start of time's date
 * in the zone to 24 hours later.
 */
fun isToday(timezone: String, time: LocalDateTime): Boolean {
    val now = ZonedDateTime.now(ZoneId.of(timezone))
    val startOfDay = time.toLocalDate().atStartOfDay(ZoneId.of(timezone))
    val endOfDay = startOfDay.plusHours(24)

    return (now.isEqual(startOfDay) || now.isAfter(startOfDay)) && now.isBefore(endOfDay)
}

/**
 * The value held in now is the start of tomorrow in the zone as a wall clock; time counts as
 * tomorrow when it falls in the following 24-hour half-open window.
 */
fun isTomorrow(timezone: String, time: LocalDateTime): Boolean {
    val now = LocalDateTime
        .now(ZoneId.of(timezone))
        .atZone(ZoneId.of(timezone))
        .plusDays(1)
        .toLocalDate()
        .atStartOfDay(ZoneId.of(timezone))
        .toLocalDateTime()

    val endOfDay = now.plusHours(24)

    return (time.isEqual(now) || time.isAfter(now)) && time.isBefore(endOfDay)
}

fun startOfDay(timeZone: String, time: LocalDateTime): ZonedDateTime {
    return time.toLocalDate().atStartOfDay(ZoneId.of(timeZone))
}

/**
 * YearMonth is taken from the local fields, so the result is midnight on the first of that month
 * in the zone.
 */
fun startOfMonth(timeZone: String, time: LocalDateTime): ZonedDateTime {
    return YearMonth.from(
        time.atZone(ZoneId.of(timeZone))
    ).atDay(1).atStartOfDay(ZoneId.of(timeZone))
}

fun startOfYear(timeZone: String, time: LocalDateTime): ZonedDateTime {
    return Year.from(
        time.atZone(ZoneId.of(timeZone))
    ).atDay(1).atStartOfDay(ZoneId.of(timeZone))
}

fun formatTime(
    time: LocalDateTime,
    timezone: String,
    stripMeridiem: Boolean = false,
    stripZeroMinutes: Boolean = false
): String {
    // The input is read as UTC and converted to the same instant in the target zone before
    // formatting.
    val displayTime = time
        .atZone(utcZone)
        .withZoneSameInstant(ZoneId.of(timezone))
    displayTime.toLocalDateTime()

    // The SHORT localized style follows the default locale, so the output can be 12-hour or
    // 24-hour.
    val formattedTime = displayTime
        .format(
            DateTimeFormatter
                .ofLocalizedTime(FormatStyle.SHORT)
                .withZone(ZoneId.of(timezone))
        )

    // Stripping zero minutes only applies when an AM/PM marker is present, so "3:00 PM" becomes "3
    // PM" while a 24-hour "15:00" is left intact.
    val shouldStripZeroMinutes = stripZeroMinutes
            && (formattedTime.contains("AM", true) || formattedTime.contains("PM", true))

    val strippedZeroFormattedTime = if (shouldStripZeroMinutes) {
        formattedTime.replace(":00", "")
    } else {
        formattedTime
    }

    // Removes the marker together with its leading space, so "3 PM" becomes "3".
    return if (stripMeridiem) {
        strippedZeroFormattedTime.replace(" AM", "")
            .replace(" PM", "")
    } else {
        strippedZeroFormattedTime
    }
}

/**
 * Counts whole years from now in the zone to time, truncating toward zero: positive for future
 * times, negative for past ones.
 */
fun yearsFromNow(timezone: String, time: LocalDateTime): Long {
    val now = LocalDateTime.now(ZoneId.of(timezone))
    return ChronoUnit.YEARS.between(now, time)
}
}
