/*
 * Base listener for phone verification events: subclasses must handle completion and failure,
 * while code-sent does nothing and the auto-retrieval timeout only logs an info line unless
 * overridden.
 */
package auth.internal;

import android.util.Log;

public abstract class PhoneAuthCallbacks {
  public static final j9.a_2 LOGGER = new j9.a_2("PhoneAuthProvider");
  
  public void onCodeSent(String verificationId, EmptyParcelable resendingToken) {}
  
  public abstract void onVerificationCompleted(PhoneAuthCredential credential);
  
  public abstract void onVerificationFailed(yb.g_2 exception);
  
  public void onCodeAutoRetrievalTimeOut(String verificationId) {
    Log.i(LOGGER.a, LOGGER.c("Sms auto retrieval timed-out.", new Object[0]));
  }
}
