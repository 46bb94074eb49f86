/*
 * Handles the three outcomes of a Facebook login attempt. Cancel and error both clear the
 * authenticating flag on facebookViewModel, and an error also shows a toast. On success, the SDK
 * access token is copied into a FacebookAccessToken, with its refresh and expiry dates converted
 * by DateUtils. A coroutine in the scope held by scopeHolder then authenticates with that token.
 * Success triggers loggedInUserViewModel.checkAuthentication(), while failure clears the flag and
 * shows a login-failed toast.
 */
package signin

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import io.pellario.tbc.R
import io.pellario.tbc.model.FacebookAccessToken
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch
import logging.Logger
import app.utils.LogUtils
import app.utils.DateUtils
import facebook.FacebookLoginHelper

class FacebookLoginCallback(val scopeHolder: FacebookLoginHelper, val facebookViewModel: FacebookViewModel, val loggedInUserViewModel: LoggedInUserViewModel, val activity: AppCompatActivity): FacebookCallback<LoginResult> {

	override fun onCancel() {
		Logger.info("onCancel() Facebook Login cancelled")
		facebookViewModel.setAuthenticating(false)
	}

	override fun onError(error: FacebookException) {
		Logger.tag("FacebookLoginView")
		Logger.error("onError() Error", error)
		facebookViewModel.setAuthenticating(false)
		Toast.makeText(activity, activity.getString(R.string.FACEBOOK_LOGIN_FAILED), Toast.LENGTH_LONG).show()
	}

	override fun onSuccess(result: LoginResult) {
		LogUtils.info("FacebookLoginView", "onSuccess() Successful Facebook Login")

		LogUtils.debug("FacebookLoginView", "grantedPermissions: %s", result.recentlyGrantedPermissions)
		LogUtils.debug("FacebookLoginView", "declinedPermissions: %s", result.recentlyDeniedPermissions)

		with (result.accessToken) {
			// Only a placeholder is logged, so the token value never reaches the logs.
			LogUtils.debug("FacebookLoginView", "accessToken: %s", "<redacted>")
			val accountToken = FacebookAccessToken(token, applicationId, userId, DateUtils.fromDate(lastRefresh), DateUtils.fromDate(expires))
			// The suspending authentication call runs in a coroutine launched from scopeHolder's
			// scope, so this callback returns without waiting for it.
			with(scopeHolder.scope) {
				launch {
					val success = facebookViewModel.authenticateUsingFbAccessToken(accountToken)
					if (success) {
						// On success the authenticating flag is not reset in this method.
						loggedInUserViewModel.checkAuthentication()
					} else {
						facebookViewModel.setAuthenticating(false)
						Toast.makeText(activity, activity.getString(R.string.LOGIN_FAILED_TOAST), Toast.LENGTH_LONG).show()
					}
				}
			}
		}
	}
}
