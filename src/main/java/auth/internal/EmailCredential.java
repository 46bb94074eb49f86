/*
 * Holds an email and password pair as a parcelable credential. Each value goes through g9.p_2.d
 * before it is stored, and copy builds a new instance from the same pair, so those calls run
 * again.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.accompanist.permissions.g_2;

public final class EmailCredential extends Credential {
  public static final Parcelable.Creator<EmailCredential> CREATOR = new EmailCredentialCreator();
  
  public final String email;
  
  public final String password;
  
  public EmailCredential(String email, String password) {
    g9.p_2.d(email);
    this.email = email;
    g9.p_2.d(password);
    this.password = password;
  }
  
  @Override
  public final Credential copy() {
    return new EmailCredential(this.email, this.password);
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = g_2.z0(parcel, 20293);
    g_2.w0(parcel, 1, this.email);
    g_2.w0(parcel, 2, this.password);
    g_2.B0(parcel, start);
  }
}
