/*
 * Syncs a profile image list into six photo slots of a UserViewModel. It publishes the image count
 * and the list first. Then, for each non-null image uuid, it calls updateImage on the matching
 * slot only when that slot's stored uuid differs. Finally it returns checkIfLoadComplete's result
 * when profileUuid is set, and null otherwise.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.UserViewModel

suspend fun processProfileImageListUpdate(
    viewModel: UserViewModel,
    imageList: UserProfileImageList,
): Unit? {
    // The count comes from getImageUUIDs(), not from the six fields checked below.
    viewModel.photosLoaded.value = imageList.getImageUUIDs().size
    viewModel.profileImages.value = imageList
    // A null uuid skips slot 0 rather than clearing it, so the slot keeps whatever it held before.
    imageList.image1UUID?.let { uuid ->
        if (viewModel.photoUrl0.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 0,
                imageId = uuid
            )
        }
    }
    imageList.image2UUID?.let { uuid ->
        if (viewModel.photoUrl1.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 1,
                imageId = uuid
            )
        }
    }
    imageList.image3UUID?.let { uuid ->
        if (viewModel.photoUrl2.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 2,
                imageId = uuid
            )
        }
    }
    imageList.image4UUID?.let { uuid ->
        if (viewModel.photoUrl3.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 3,
                imageId = uuid
            )
        }
    }
    imageList.image5UUID?.let { uuid ->
        if (viewModel.photoUrl4.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 4,
                imageId = uuid
            )
        }
    }
    imageList.image6UUID?.let { uuid ->
        if (viewModel.photoUrl5.value?.uuid != uuid) {
            viewModel.updateImage(
                index = 5,
                imageId = uuid
            )
        }
    }
    // This path ends with the same completion check as the question-list update.
    return viewModel.profileUuid?.let {
        viewModel.checkIfLoadComplete(
            profileId = it
        )
    }
}
