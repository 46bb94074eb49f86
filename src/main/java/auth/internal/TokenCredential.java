/*
 * Parcelable credential wrapping one token: the token goes through g9.p_2.d before it is stored,
 * and copy makes a new instance from it, so that call runs again.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.accompanist.permissions.g_2;

public final class TokenCredential extends Credential {
  public static final Parcelable.Creator<TokenCredential> CREATOR = new TokenCredentialParcelCreator();
  
  public final String token;
  
  public TokenCredential(String token) {
    g9.p_2.d(token);
    this.token = token;
  }
  
  @Override
  public final Credential copy() {
    return new TokenCredential(this.token);
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = g_2.z0(parcel, 20293);
    g_2.w0(parcel, 1, this.token);
    g_2.B0(parcel, start);
  }
}
