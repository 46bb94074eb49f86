/*
 * Holds two final object references. The no-argument constructor puts InternalUtils.otherInstance
 * into both slots.
 */
package app.core;

import util.InternalUtils;

public final class Pair {
   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public Pair() {
      this(InternalUtils.otherInstance, InternalUtils.otherInstance);
   }
}
