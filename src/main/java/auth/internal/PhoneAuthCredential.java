package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.accompanist.permissions.g_2;

/**
 * Phone credential built from either sessionInfo plus smsCode or temporaryProof plus phoneNumber.
 */
public final class PhoneAuthCredential extends Credential implements Cloneable {
  public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
  
  public final String sessionInfo;
  
  public final String smsCode;
  
  public final String temporaryProof;
  
  /**
   * This is the only non-final field, so clone and copy take its value at call time.
   */
  public boolean instantVerification;
  
  public final String phoneNumber;
  
  public PhoneAuthCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean instantVerification) {
    boolean valid;
    // One pair must be fully non-empty. For example, a sessionInfo with an empty smsCode and no
    // temporaryProof yields false.
    if (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode)) {
      valid = true;
    } else if (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)) {
      valid = true;
    } else {
      valid = false;
    } 
    g9.p_2.a("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.", valid);
    this.sessionInfo = sessionInfo;
    this.smsCode = smsCode;
    this.temporaryProof = temporaryProof;
    this.instantVerification = instantVerification;
    this.phoneNumber = phoneNumber;
  }
  
  /**
   * Returns the same result as copy, a new instance built through the constructor.
   */
  @Override
  public final Object clone() {
    return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
  }
  
  @Override
  public final Credential copy() {
    return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Ids 1, 2, 4, 5 and 6 are written, and 3 is unused. Keep each field on its existing id.
    int start = g_2.z0(parcel, 20293);
    g_2.w0(parcel, 1, this.sessionInfo);
    g_2.w0(parcel, 2, this.smsCode);
    g_2.w0(parcel, 4, this.temporaryProof);
    g_2.n0(parcel, 5, this.instantVerification);
    g_2.w0(parcel, 6, this.phoneNumber);
    g_2.B0(parcel, start);
  }
}
