/*
 * Provider sign-in credential holding a provider id, tokens, a secret, a nonce and an optional
 * v1_2 web credential. All fields are final, and copy passes them back through the constructor.
 * SignInCredentialCreator reads the same seven field ids that writeToParcel uses.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.accompanist.permissions.g_2;
import com.google.android.gms.internal.firebase_auth_api.mg_2;
import com.google.android.gms.internal.firebase_auth_api.v1_2;

public final class SignInCredential extends AuthCredential {
  public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();
  
  public final String providerId;
  
  public final String token;
  
  public final String secret;
  
  public final String accessToken;
  
  public final String refreshToken;
  
  public final v1_2 webSignInCredential;
  
  public final String nonce;
  
  public SignInCredential(String providerId, String token, String secret, v1_2 webSignInCredential, String accessToken, String refreshToken, String nonce) {
    int i = mg_2.a;
    // A null provider id becomes the empty string, so providerId is never null; this also holds
    // for objects rebuilt by SignInCredentialCreator, which calls this constructor.
    if (providerId == null) {
      this.providerId = "";
    } else {
      this.providerId = providerId;
    } 
    this.token = token;
    this.secret = secret;
    this.webSignInCredential = webSignInCredential;
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.nonce = nonce;
  }
  
  public static SignInCredential fromWebSignInCredential(v1_2 webSignInCredential) {
    // Every other field is null here, so the result has providerId "" and only the web credential
    // set.
    if (webSignInCredential != null)
      return new SignInCredential(null, null, null, webSignInCredential, null, null, null); 
    throw new NullPointerException("Must specify a non-null webSignInCredential");
  }
  
  @Override
  public final Credential copy() {
    return new SignInCredential(this.providerId, this.token, this.secret, this.webSignInCredential, this.accessToken, this.refreshToken, this.nonce);
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 7 must stay in step with the case labels in SignInCredentialCreator; an id it does
    // not list goes to its default branch.
    int start = g_2.z0(parcel, 20293);
    g_2.w0(parcel, 1, this.providerId);
    g_2.w0(parcel, 2, this.token);
    g_2.w0(parcel, 3, this.secret);
    g_2.v0(parcel, 4, this.webSignInCredential, flags);
    g_2.w0(parcel, 5, this.accessToken);
    g_2.w0(parcel, 6, this.refreshToken);
    g_2.w0(parcel, 7, this.nonce);
    g_2.B0(parcel, start);
  }
}
