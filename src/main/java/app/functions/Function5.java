/*
 * Five-argument Kotlin Function whose invoke takes untyped arguments, the last Serializable, and
 * returns Object.
 */
package app.functions;

import java.io.Serializable;

import kotlin.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Serializable arg5);
}
