/*
 * Measurable node contract exposing attachment, position, layout state, parent and child
 * iteration. It also carries requests to mark dirty, relayout and signal completed measurement.
 */
package app.ui;

import callback.Callback1;
import lang.NoValue;
import layout.MeasurableItem;

public interface OwnedNode extends MeasurableItem {

    boolean isAttached();

    SelectCityCallbacks getPosition();

    LayoutCoordinator getLayoutState();

    void forEachChild(Callback1<? super OwnedNode, NoValue> consumer);

    void markDirty();

    void requestLayout();

    void onMeasureComplete();

    OwnedNode getParentNode();

}
