/*
 * Wraps an IntrinsicMeasurableItem so that measure returns a placeable whose size along one axis
 * comes from a single intrinsic query. The other axis takes the incoming constraints' maximum.
 * widthHeight picks the axis: 1 means width, and any other value means height. minMax picks the
 * query: 2 means max intrinsic, and any other value means min. parentData and the four intrinsic
 * methods forward unchanged to the wrapped item, so only measure differs from it.
 */
package app.ui;

import layout.IntrinsicMeasurableItem;
import layout.MeasurableItem;
import layout.PlaceableItem;
import metrics.SizeConstraints;

/**
 * Measurable that sizes itself from the wrapped item's intrinsic measurements.
 */
public final class IntrinsicMeasurePolicy implements MeasurableItem {

    public final IntrinsicMeasurableItem measurable;
    public final int minMax;
    public final int widthHeight;


    public IntrinsicMeasurePolicy(IntrinsicMeasurableItem measurable, int minMax, int widthHeight) {
        this.measurable = measurable;
        androidx.fragment.app.z0_2.k(minMax, "minMax");
        androidx.fragment.app.z0_2.k(widthHeight, "widthHeight");
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }

    @Override
    public final Object parentData() {
        return measurable.parentData();
    }

    @Override
    public final PlaceableItem measure(long constraints) {
        PlaceableItem placeable;
        // Width is measured against the constraints' max height. Example: max height 100, minMax
        // 2, and maxIntrinsicWidth(100) of 40 give a 40 x 100 placeable.
        if (widthHeight == 1) {
            int n = this.minMax == 2
                    ? this.measurable.maxIntrinsicWidth(SizeConstraints.maxHeight(constraints))
                    : this.measurable.minIntrinsicWidth(SizeConstraints.maxHeight(constraints));
            placeable = new CountryClickHandler(n, SizeConstraints.maxHeight(constraints));
        } else {
            // Height path: the width is fixed to the constraints' max width, and the height comes
            // from the intrinsic height query at that width.
            int n2 = this.minMax == 2
                    ? this.measurable.maxIntrinsicHeight(SizeConstraints.maxWidth(constraints))
                    : this.measurable.minIntrinsicHeight(SizeConstraints.maxWidth(constraints));
            placeable = new CountryClickHandler(SizeConstraints.maxWidth(constraints), n2);
        }
        return placeable;
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }
}
