package app.ui;

import graphics.OriginDefaults;

/**
 * Storage for data on a node with graphics layer properties
 */
public final class GraphicsLayerState {

    /**
     * The defaults leave the layer untransformed: unit scale, no translation or rotation, and a
     * centered origin.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance = 8.0f;
    public long transformOrigin = OriginDefaults.center;
}
