/*
 * Sets the cropper up for a fixed square crop with guidelines, no progress bar and the given
 * activity title.
 */
package app.audio.ui

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

class CropOptionsConfigurer(val title: String) : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) = with(options.cropImageOptions) {
        showProgressBar = false
        guidelines = CropImageView.Guidelines.ON
        activityTitle = title
        aspectRatioX = 1
        aspectRatioY = 1
        fixAspectRatio = true
        outputRequestWidth = 750
        outputRequestHeight = 750
        // With the square ratio, a 2000-pixel crop is written out at 750 by 750 with quality 90.
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        outputCompressQuality = 90
    }
}
