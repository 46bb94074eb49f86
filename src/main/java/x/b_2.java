/*
 * Generic interface whose one method takes a scope, two Float velocities, layout info and an r_2.
 */
package x;

import w.r0_2;

public interface b_2<T, V extends u.p_2> {
    Object a(r0_2 scope, Float initialVelocity, Float velocity, h_2 layoutInfo, r_2 continuation);
}
