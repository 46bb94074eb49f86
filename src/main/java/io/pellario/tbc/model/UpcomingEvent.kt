/*
 * Holds one event as the current user sees it, with LocalDateTime fields serialized by the
 * file-wide serializer, and derives lookup maps and like lists from the attendee, profile and like
 * lists. Each derived value is lazy, so it is built on first access and then reused.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

@Serializable
data class UpcomingEvent(
    val uuid: String,
    val status: UpcomingEventStatus,
    val countryId: Int,
    val cityId: Int,
    val regionId: Int,
    val name: String,
    val imageName: String,
    val state: EventState,
    val description: String?,
    val orientation: EventOrientation,
    val entryPolicy: EntryPolicy,
    val timezone: String,
    val eventDate: LocalDateTime,
    val entryClosed: LocalDateTime,
    val selectDateOpen: LocalDateTime,
    val selectDateClosed: LocalDateTime,
    val dateWindowStart: LocalDateTime,
    val dateWindowEnd: LocalDateTime,
    val venues: Int,
    val capacity: Int,
    val remainingCapacity: Int,
    val latitude: Double,
    val longitude: Double,
    val attendees: List<EventAttendee>,
    val attendeeCoreProfiles: List<UserCoreProfile>,
    val userLikes: List<EventLike>,
    val likesUser: List<EventLike>,
    val dateRequest: EventDateRequest?,
    val dateDetails: EventDate?,
    val isUserAttending: Boolean,
    val hasNewLikes: Boolean,
    val creationDate: LocalDateTime,
    val lastModified: LocalDateTime,
) {
    /**
     * Keyed by profileUUID; if two attendees share one, the later entry wins.
     */
    val attendeesById by lazy {
        attendees.associateBy { it.profileUUID }
    }

    private val profilesById by lazy {
        attendeeCoreProfiles.associateBy { it.uuid }
    }

    // Likes sent by the user that have no submitted like coming back from that profile.
    private val pendingLikes by lazy {
        // Matches each sent like's likeUUID against the reciprocal entry's profileUUID.
        userLikes.filterNot { likeSubmissionStatus ->
            likesUser.any { reciprocalLikes ->
                reciprocalLikes.profileUUID == likeSubmissionStatus.likeUUID
                        && reciprocalLikes.status == EventLikeStatus.SUBMITTED
            }
        }
    }

    val pendingLikeProfiles by lazy {
        // Pending likes whose profile is missing from attendeeCoreProfiles are dropped, and like
        // status is not checked.
        pendingLikes.mapNotNull { profilesById[it.likeUUID] }
    }

    val pendingLikeList by lazy {
        // Unlike pendingLikeProfiles, this keeps only pending likes whose own status is SUBMITTED.
        pendingLikes.filter { it.status == EventLikeStatus.SUBMITTED }
    }

    val likesUserProfiles by lazy {
        // Keeps every status, but drops likes without a matching core profile.
        likesUser.mapNotNull { profilesById[it.profileUUID] }
    }
}
