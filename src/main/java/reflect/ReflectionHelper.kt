/*
 * Wraps class lookup, method lookup and reflective calls so that failures come back as null rather
 * than as exceptions. Every function first asks CrashGuard whether this helper has been marked
 * crashed, and if so returns null without trying. Expected reflection exceptions are swallowed
 * silently, while any other Throwable is reported to CrashGuard.
 */
package reflect

import app.crash.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    const val NONE = 0

    fun findClass(name: String): Class<*>? {
        return if (CrashGuard.isCrashed(ReflectionHelper::class.java)) {
            null
        } else {
            var clz: Class<*>? = null
            try {
                // A missing class gives null without a report. Other failures, such as initializer
                // or linkage errors, are reported.
                clz = Class.forName(name)
            } catch (e: ClassNotFoundException) {
                // do nothing
            } catch (e: Throwable) {
                CrashGuard.reportCrash(ReflectionHelper::class.java, e)
            }

            clz
        }
    }

    fun findDeclaredMethod(
        clz: Class<*>,
        name: String,
        vararg args: Class<*>,
    ): Method? {
        if (CrashGuard.isCrashed(ReflectionHelper::class.java)) return null
        try {
            var method: Method? = null
            try {
                // getDeclaredMethod searches only methods declared on clz itself, of any
                // visibility, and not inherited ones.
                method = clz.getDeclaredMethod(name, *args)
            } catch (e: NoSuchMethodException) {
                // do nothing
            }
            return method
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ReflectionHelper::class.java, e)
        }
        return null
    }

    fun findPublicMethod(
        clz: Class<*>,
        name: String,
        vararg args: Class<*>,
    ): Method? {
        return if (CrashGuard.isCrashed(ReflectionHelper::class.java)) {
            null
        } else {
            try {
                var method: Method? = null
                try {
                    // getMethod searches public methods, including inherited ones, unlike the
                    // declared lookup above.
                    method = clz.getMethod(name, *args)
                } catch (e: NoSuchMethodException) {
                    // do nothing
                }

                method
            } catch (e: Throwable) {
                CrashGuard.reportCrash(ReflectionHelper::class.java, e)
                null
            }
        }
    }

    fun invokeMethod(
        clz: Class<*>,
        receiver: Any?,
        method: Method,
        vararg args: Any?,
    ): Any? {
        if (CrashGuard.isCrashed(ReflectionHelper::class.java)) return null

        try {
            // If the receiver is not an instance of clz, cast throws ClassCastException, which the
            // outer catch reports. A null receiver passes through, which static methods accept.
            val r = if (receiver != null) clz.cast(receiver) else receiver
            try {
                return method.invoke(r, *args)
            } catch (e: IllegalAccessException) {
                // do nothing
            } catch (e: InvocationTargetException) {
                // do nothing
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ReflectionHelper::class.java, e)
        }
        return null
    }
}
