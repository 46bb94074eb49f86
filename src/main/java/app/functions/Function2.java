/*
 * Kotlin Function type whose invoke takes P1 and P2 and returns R.
 */
package app.functions;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {
    R invoke(P1 arg1, P2 arg2);
}
