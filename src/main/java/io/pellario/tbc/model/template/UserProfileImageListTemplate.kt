/*
 * Holds a profile's identifier and up to six optional image identifiers, serializable through
 * kotlinx.serialization, with unset slots left null.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileImageListTemplate(
    val profileUUID: String,
    var image1UUID: String? = null,
    var image2UUID: String? = null,
    var image3UUID: String? = null,
    var image4UUID: String? = null,
    var image5UUID: String? = null,
    var image6UUID: String? = null
)
