/*
 * Kotlin Function type whose invoke takes three typed arguments and returns R.
 */
package app.functions;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 arg1, P2 arg2, P3 arg3);
}
