/*
 * Turns a reCAPTCHA token into an email-link operation on the auth instance's API object. With
 * forceResend set it builds a ki_2 operation tied to the stored user; otherwise it builds an li_2
 * sign-in operation. Either way it returns the Task from the API's a call, and the token is used
 * even when empty.
 */
package auth.internal;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.ki_2;
import com.google.android.gms.internal.firebase_auth_api.li_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaResponseHandler extends ec.w_2 {
  public final PopUpConfig callbacks;
  
  public final AbstractUser user;
  
  public final FirebaseAuth auth;
  
  public final boolean forceResend;
  
  public RecaptchaResponseHandler(FirebaseAuth auth, boolean forceResend, AbstractUser user, PopUpConfig callbacks) {
    this.auth = auth;
    this.forceResend = forceResend;
    this.user = user;
    this.callbacks = callbacks;
  }
  
  @Override
  public final Task a(String recaptchaToken) {
    if (TextUtils.isEmpty(recaptchaToken)) {
      Log.i("FirebaseAuth", "Email link login/reauth with empty reCAPTCHA token");
    } else {
      Log.i("FirebaseAuth", "Got reCAPTCHA token for login/reauth with email link");
    } 
    if (this.forceResend) {
      com.google.android.gms.internal.firebase_auth_api.e0_2 userApi = this.auth.e;
      AbstractUser abstractUser = this.user;
      // Only this branch reads the user field, so the field may be null when forceResend is false.
      g9.p_2.g(abstractUser);
      UserOperationCallback userCallback = new UserOperationCallback(this.auth, 0);
      userApi.getClass();
      com.google.android.gms.internal.firebase_auth_api.c0_2 userOperation = new ki_2(this.callbacks, recaptchaToken);
      userOperation.c(this.auth.a);
      userOperation.d(abstractUser);
      // The same UserOperationCallback instance is assigned to both e and f_3, whereas the sign-in
      // branch sets only e.
      userOperation.e = userCallback;
      userOperation.f_3 = userCallback;
      return userApi.a(userOperation);
    } 
    com.google.android.gms.internal.firebase_auth_api.e0_2 api = this.auth.e;
    SignInOperationCallback signInCallback = new SignInOperationCallback(this.auth);
    api.getClass();
    com.google.android.gms.internal.firebase_auth_api.c0_2 operation = new li_2(this.callbacks, recaptchaToken);
    operation.c(this.auth.a);
    operation.e = signInCallback;
    return api.a(operation);
  }
}
