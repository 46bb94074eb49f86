/*
 * JavaScript bridge for an Instagram login result. It converts the expiry from epoch seconds to a
 * UTC LocalDateTime. When every value is usable, it writes the credentials into the view model's
 * user profile, marks Instagram visible and launches profileInstagramTask in the view model scope.
 */
package app.settings.edit

import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import timber.log.Timber
import logging.Logger.debug
import app.coroutines.profileInstagramTask

internal class InstagramWebInterface(
  private val viewModel: LoggedInUserViewModel?
) {

  @JavascriptInterface
  fun instagramLoginHandler(userId: Long, token: String, tokenExpiry: Double) {
    debug(TAG, "Instagram Login Successful")
    debug(TAG, "userId: $userId")
    debug(TAG, "tokenExpiry: ${tokenExpiry.toLong()}")
    // toLong drops the fraction, so 12.9 becomes 12; out-of-range seconds throw DateTimeException
    // and yield null.
    var tokenExpiryDate: LocalDateTime? = try {
      LocalDateTime.ofEpochSecond(
        tokenExpiry.toLong(),
        0,
        ZoneOffset.UTC
      )
    } catch ( _: DateTimeException ) {
      Timber.d("Invalid date argument")
      null
    }
    Timber.d("tokenExpiryDate: $tokenExpiryDate")
    // A zero or negative id, an empty token, a bad expiry or a missing view model ignores the
    // call.
    if ( (userId > 0)
      && (token.isNotEmpty())
      && tokenExpiryDate != null
      && viewModel != null
    ) {
      viewModel.getUserProfile()?.let { it.apply {
        instagram.userId = userId
        instagram.token = token
        instagram.tokenExpiry = tokenExpiryDate
        visibility.instagram = Visibility.VISIBLE
        viewModel.viewModelScope.launch {
          profileInstagramTask(viewModel, it)
        }
      } }
    }
  }

  companion object {
    private const val TAG = "InstagramWebInterface"
  }
}
