package facebook

import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import signin.FacebookLoginCallback

/**
 * The activity's Facebook login: the callback manager that MainActivity hands activity results to,
 * and the scope in which FacebookLoginCallback exchanges a login for the app's session (cancelled
 * in MainActivity.onDestroy).
 */
class FacebookLoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun registerCallback(facebookViewModel: FacebookViewModel, loggedInUserViewModel: LoggedInUserViewModel, activity: AppCompatActivity) {
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(this, facebookViewModel, loggedInUserViewModel, activity))
    }
}
