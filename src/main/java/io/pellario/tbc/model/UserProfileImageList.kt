package io.pellario.tbc.model

import expiration.ExpirationAware
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * Up to six image slots per profile.
 */
@Serializable
data class UserProfileImageList(
    val uuid: String,
    val profileUUID: String,
    val image1UUID: String? = null,
    val image2UUID: String? = null,
    val image3UUID: String? = null,
    val image4UUID: String? = null,
    val image5UUID: String? = null,
    val image6UUID: String? = null
) : ExpirationAware {

    // Kept out of the constructor so it takes no part in equals, hashCode and toString
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * returns - list of profile image UUIDs, in order, up to the first missing one
     */
    fun getImageUUIDs(): ArrayList<String> {
        // Each slot is read only when the one before it is set, so a gap ends the list: image1 and
        // image3 set with image2 null gives [image1]. A null image1UUID gives an empty list.
        return arrayListOf<String>().apply {
            image1UUID?.let {
                add(it)
                image2UUID?.let {
                    add(it)
                    image3UUID?.let {
                        add(it)
                        image4UUID?.let {
                            add(it)
                            image5UUID?.let {
                                add(it)
                                image6UUID?.let {
                                    add(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
