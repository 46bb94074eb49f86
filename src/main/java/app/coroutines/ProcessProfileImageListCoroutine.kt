/*
 * Takes a list of up to six profile image UUIDs and loads each changed one into its matching
 * next-photo slot. The count and the list itself are published first. Each image field maps to
 * slot 0–5, and updateNextProfileImage runs only when its uuid differs from that slot's current
 * one. The result comes from checkIfNextProfileLoadComplete, or is null when nextProfileUuid is
 * null.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.UserViewModel

internal suspend fun UserViewModel.ProcessProfileImageListCoroutine(userProfileImageList: UserProfileImageList): Unit? {
    // The count comes from getImageUUIDs(), not from the six fields checked below.
    nextPhotosLoaded.value = userProfileImageList.getImageUUIDs().size
    nextProfileImages.value = userProfileImageList

    userProfileImageList.image1UUID?.let { uuid ->
        if (nextPhotoUrl0.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 0)
        }
    }
    userProfileImageList.image2UUID?.let { uuid ->
        if (nextPhotoUrl1.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 1)
        }
    }
    userProfileImageList.image3UUID?.let { uuid ->
        if (nextPhotoUrl2.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 2)
        }
    }
    userProfileImageList.image4UUID?.let { uuid ->
        if (nextPhotoUrl3.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 3)
        }
    }
    userProfileImageList.image5UUID?.let { uuid ->
        if (nextPhotoUrl4.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 4)
        }
    }
    userProfileImageList.image6UUID?.let { uuid ->
        if (nextPhotoUrl5.value?.uuid != uuid) {
            updateNextProfileImage(imageId = uuid, index = 5)
        }
    }
    // The completion check runs only after all six slots have been handled.
    return nextProfileUuid?.let { uuid ->
        checkIfNextProfileLoadComplete(uuid)
    }
}
