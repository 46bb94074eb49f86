/*
 * Observes a login trigger. A true value starts the Facebook SDK login from the activity with
 * public_profile and email read permissions, then notifies facebookViewModel. A false value is
 * ignored.
 */
package signin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.facebook.login.LoginManager
import io.pellario.tbc.viewmodel.FacebookViewModel

class LoginStartObserver(val activity: AppCompatActivity, val facebookViewModel: FacebookViewModel): Observer<Any> {
    override fun onChanged(value: Any) {
        // A non-Boolean value makes this cast throw a ClassCastException.
        if (value as Boolean) {
            with(LoginManager.getInstance()) {
                logInWithReadPermissions(activity, listOf("public_profile", "email"))
                // This runs right after the SDK login flow is started.
                facebookViewModel.loginInitiated()
            }
        }
    }
}
