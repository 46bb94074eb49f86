/*
 * Remembers each object reported with a throwable, but only while enabled is true, and answers
 * whether an object was reported; the throwable is passed on only when o0_2.b() is true.
 */
package app.crash

import a5.e_2
import k5.o0_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(obj: Any, throwable: Throwable) {
        if (!enabled) return
        crashedObjects.add(obj)
        if (o0_2.b()) {
            e_2.x(throwable)
            b6.a_2(throwable, b6.a_2.a_3.CrashShield).c()
        }
    }

    @JvmStatic
    fun isCrashed(obj: Any): Boolean = obj in crashedObjects
}
