package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {

    /**
     * Corner radii 4, 5 and 16 dp, passed to Shapes in this order.
     */
    val shapes =
            Shapes(
                    RoundedCornerShape(4.dp),
                    RoundedCornerShape(5.dp),
                    RoundedCornerShape(16.dp)
            )
}
