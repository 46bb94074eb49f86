/*
 * Contract for a drawing layer: it draws into a canvas, tests positions, accepts layer properties,
 * and updates display list, measurement, layout, semantics and time. It also supports invalidation
 * and destruction.
 */
package app.ui;

import callback.Callback1;
import geometry.Bounds;
import graphics.LayerCanvas;
import graphics.LayerShape;
import metrics.Direction;
import metrics.ScreenDensity;

public interface RenderBridge {

    void draw(LayerCanvas canvas);
    boolean isValid(long position);

    long updateTime(long position, boolean forceRefresh);
    /**
     * Takes every layer property in one call, covering the GraphicsLayerState fields plus alpha,
     * elevation, shape, clipping, shadow colors, compositing strategy, layout direction and
     * density.
     */
    void updateLayerProperties(
        float scaleX,
        float scaleY,
        float alpha,
        float translationX,
        float translationY,
        float elevation,
        float rotationX,
        float rotationY,
        float rotationZ,
        float cameraDistance,
        long transformOrigin,
        LayerShape shape,
        boolean clip,
        long spotShadowColor,
        long ambientShadowColor,
        int compositingStrategy,
        Direction layoutDir,
        ScreenDensity density
    );
    void destroy();

    void updateDisplayList(long position);
    void updateMeasure(LayerBlock constraints, Callback1 placement);

    void setLayerTime(long time);
    void updateLayout();

    void setSemantics(Bounds semantics, boolean forceUpdate);
    void invalidate();

}
