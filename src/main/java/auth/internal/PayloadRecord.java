/*
 * Pairs a name with a data map, keeping the map reference as passed.
 */
package auth.internal;

import java.util.Map;

public final class PayloadRecord {
  public final String name;
  public final Map<String, Object> data;
  
  public PayloadRecord(String name, Map<String, Object> data) {
    this.name = name;
    this.data = data;
  }
}
