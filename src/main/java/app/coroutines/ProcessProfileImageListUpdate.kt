package app.coroutines

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

/**
 * Slots are zero-based: image1UUID goes to slot 0, image6UUID to slot 5. A null UUID leaves its
 * slot as it is.
 */
suspend fun processProfileImageListUpdate(model: LoggedInUserMediaViewModel, uploadedImageList: UserProfileImageList) {
        // The count comes from imageUUIDs, not from how many of the six slot UUIDs are set.
        model._photoCount.value = uploadedImageList.imageUUIDs.size
        model._imageUploadedList.value = uploadedImageList
        uploadedImageList.image1UUID?.let {
            // A slot is updated only when its UUID differs from the one shown, so an unchanged
            // image is not reloaded.
            if(model.image1?.uuid != it) {
                model.updateImage2(0, it)
            }
        }
        uploadedImageList.image2UUID?.let {
            if(model._image2.value?.uuid != it) {
                model.updateImage2(1, it)
            }
        }
        uploadedImageList.image3UUID?.let {
            if(model._image3.value?.uuid != it) {
                model.updateImage2(2, it)
            }
        }
        uploadedImageList.image4UUID?.let {
            if(model._image4.value?.uuid != it) {
                model.updateImage2(3, it)
            }
        }
        uploadedImageList.image5UUID?.let {
            if(model._image5.value?.uuid != it) {
                model.updateImage2(4, it)
            }
        }
        uploadedImageList.image6UUID?.let {
            if(model._image6.value?.uuid != it) {
                model.updateImage2(5, it)
            }
        }
        // Runs after all slot updates. It is skipped when no profile is current.
        model.currentProfileUuid?.let { it -> model.checkIfLoadComplete2(it) }
    }
