package io.pellario.tbc.model

import kotlinx.serialization.Serializable

/**
 * Where an upcoming event stands for the user, from pre-launch through date selection to the date.
 */
@Serializable
enum class UpcomingEventStatus {
    OPEN,
    PRELAUNCH,
    PRELAUNCH_ATTENDING,
    REFERRAL_PRIZE_DRAW,
    STAGING,
    COMING_SOON,
    CANCELLED,
    FULL,
    ENTRY_CLOSED,
    ATTENDING,
    DATE_SELECTION,
    SELECTION_CLOSED,
    TO_BE_CONFIRMED,
    CONFIRMED,
    DATE_CANCELLED,
}
