/*
 * Defines the app's single Material Shapes value from three rounded-corner sizes, 4, 5 and 16,
 * built once when the class initializes.
 */
package ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material.Shapes;

public final class AppShapes {

    public static final Shapes shapes =
            new Shapes(
                    RoundedCornerShapeKt.RoundedCornerShape(4),
                    RoundedCornerShapeKt.RoundedCornerShape(5),
                    RoundedCornerShapeKt.RoundedCornerShape(16)
            );
}
