/*
 * Applies an uploaded profile image list to the media view model. It stores the list and its image
 * count, then checks each of six uuid fields. A slot gets updateImage with its index only when its
 * uuid is non-null and differs from the one shown. Finally, load completion is checked for the
 * current profile, if one is set.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

suspend fun processProfileImageListUpdate(model: LoggedInUserMediaViewModel, uploadedImageList: UserProfileImageList) {
        // The count comes from getImageUUIDs, not from the six fields checked below.
        model.photoCount.value = uploadedImageList.getImageUUIDs().size
        model.profileImageList.value = uploadedImageList
        // image1UUID maps to profileImage at index 0, and image2UUID to image6UUID map to photoOne
        // through photoFive at indices 1 to 5. A null uuid leaves its slot as it is rather than
        // clearing it.
        uploadedImageList.image1UUID?.let {
            if(model.profileImage.value?.uuid != it) {
                model.updateImage(0, it)
            }
        }
        uploadedImageList.image2UUID?.let {
            if(model.photoOne.value?.uuid != it) {
                model.updateImage(1, it)
            }
        }
        uploadedImageList.image3UUID?.let {
            if(model.photoTwo.value?.uuid != it) {
                model.updateImage(2, it)
            }
        }
        uploadedImageList.image4UUID?.let {
            if(model.photoThree.value?.uuid != it) {
                model.updateImage(3, it)
            }
        }
        uploadedImageList.image5UUID?.let {
            if(model.photoFour.value?.uuid != it) {
                model.updateImage(4, it)
            }
        }
        uploadedImageList.image6UUID?.let {
            if(model.photoFive.value?.uuid != it) {
                model.updateImage(5, it)
            }
        }
        model.currentProfileUuid?.let { it -> model.checkIfLoadComplete(it) }
    }
