/*
 * Abstract base whose subclasses expose a secret string and a JSONObject form.
 */
package auth.internal;

import org.json.JSONObject;

public abstract class JsonUserInfo extends h9.a_2 {
  public abstract String getSecret();
  
  public abstract JSONObject toJson();
}
