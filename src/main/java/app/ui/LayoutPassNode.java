/*
 * Node delegate contract: implementers supply resetState and scheduleAnimation, which takes
 * pointer event data, a pointer pass and a long. shouldAnimate defaults false and onDetach does
 * nothing.
 */
package app.ui;

import input.PointerEventData;
import input.PointerPass;

public interface LayoutPassNode extends NodeDelegate {
    default boolean shouldAnimate() {
        return false;
    }

    default void onDetach() {
    }

    void resetState();

    void scheduleAnimation(PointerEventData type, PointerPass animationSpec, long bounds);

}
