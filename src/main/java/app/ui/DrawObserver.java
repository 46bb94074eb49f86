/*
 * Node delegate that draws into a DrawingScope. Its onAttach hook does nothing by default.
 */
package app.ui;

import drawing.DrawingScope;

public interface DrawObserver extends NodeDelegate {
    default void onAttach() {
    }

    void onDraw(DrawingScope scope);
}
