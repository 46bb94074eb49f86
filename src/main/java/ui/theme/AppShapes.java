package ui.theme;

import shape.CornerShapes;

import design.ShapeSet;

public final class AppShapes {

    /**
     * Corner radii 4, 5 and 16, passed to ShapeSet in this order.
     */
    public static final ShapeSet shapes =
            new ShapeSet(
                    CornerShapes.rounded(4),
                    CornerShapes.rounded(5),
                    CornerShapes.rounded(16)
            );
}
