/*
 * Continues phone-number verification once an app-identity check finishes. The check's outcome
 * sets the app token and proof; then a verification request is built from the phone options and
 * passed, with the chosen callbacks, to the auth instance's API object. A failed check of type
 * VerificationException ends the flow early. Any other failure is logged, and verification goes
 * ahead with no token or proof.
 */
package auth.internal;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.k1_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public final class ApplicationVerifyListener implements OnCompleteListener {
  public final PhoneAuthOptions options;
  
  public final String appIdentifier;
  
  public final FirebaseAuth auth;
  
  public ApplicationVerifyListener(FirebaseAuth auth, PhoneAuthOptions options, String appIdentifier) {
    this.auth = auth;
    this.options = options;
    this.appIdentifier = appIdentifier;
  }
  
  @Override
  public final void onComplete(Task task) {
    String appToken;
    String appProof;
    if (task.isSuccessful()) {
      appToken = ((ec.g0_2) task.getResult()).a;
      appProof = ((ec.g0_2) task.getResult()).b;
    } else {
      String message;
      Exception exception = task.getException();
      // The exception is handed to FirebaseAuth.h with the options and identifier, and no request
      // is built for this task.
      if (exception instanceof VerificationException) {
        FirebaseAuth.h((VerificationException) exception, this.options, this.appIdentifier);
        return;
      } 
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Error while validating application identity: ");
      if (task.getException() != null) {
        message = task.getException().getMessage();
      } else {
        message = "";
      } 
      stringBuilder.append(message);
      Log.e("FirebaseAuth", stringBuilder.toString());
      Log.e("FirebaseAuth", "Proceeding without any application identifier.");
      appToken = null;
      appProof = null;
    } 
    FirebaseAuth firebaseAuth = this.auth;
    firebaseAuth.getClass();
    long timeout = this.options.timeoutSeconds;
    // The range is inclusive, so 0 and 120 pass while -1 or 121 throw, and the exception escapes
    // from this completion callback.
    if (timeout < 0L || timeout > 120L) {
      throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
    }
    String phoneNumber = this.options.phoneNumber;
    g9.p_2.d(phoneNumber);
    k1_2 request = new k1_2(phoneNumber, timeout, this.options.resendToken != null, firebaseAuth.j, appToken, appProof, firebaseAuth.g());
    firebaseAuth.g.getClass();
    // TextUtils.isEmpty treats null as empty, so the failure path above, which sets appToken to
    // null, picks the wrapper unless skipCallbackWrapper is set.
    boolean empty = TextUtils.isEmpty(appToken);
    PhoneAuthCallbacks callbacks = this.options.callbacks;
    // Without an application token the callbacks are wrapped unless the options ask otherwise
    PhoneAuthCallbacks activeCallbacks = empty && !this.options.skipCallbackWrapper
        ? new PhoneAuthCallbacksWrapper(firebaseAuth, this.options, callbacks)
        : callbacks;
    com.google.android.gms.internal.firebase_auth_api.e0_2 api = firebaseAuth.e;
    api.getClass();
    com.google.android.gms.internal.firebase_auth_api.c0_2 operation = new com.google.android.gms.internal.firebase_auth_api.b_2(request);
    operation.c(firebaseAuth.a);
    Executor executor = this.options.executor;
    // The number given to the operation is read back from the request object, not from the
    // options.
    String number = request.a;
    operation.e(this.options.activity, activeCallbacks, number, executor);
    api.a(operation);
  }
}
