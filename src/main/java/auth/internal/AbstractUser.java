/*
 * Abstract user contract that holds no state or logic: subclasses supply the identity, provider,
 * tenant, app and metadata values behind the UserInfo interface.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.e1_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUser extends h9.a_2 implements UserInfo {
  public abstract String getPhotoUrl();
  
  public abstract String getDisplayName();
  
  public abstract List<? extends UserInfo> getProviders();
  
  public abstract String getUid();
  
  public abstract String getTenantId();
  
  public abstract boolean isAnonymous();
  
  public abstract List getProviderData();
  
  public abstract yb.f getFirebaseApp();
  
  public abstract ec.s0_2 getMetadata();
  
  public abstract ec.s0_2 linkProviders(List providers);
  
  /**
   * Pairs with getProviderData, though this setter takes an ArrayList while the getter returns a
   * raw List.
   */
  public abstract void setProviderData(ArrayList providers);
  
  public abstract void setMetadata(e1_2 metadata);
  
  public abstract g.s_2 getDetails();
  
  public abstract e1_2 getCachedMetadata();
}
