/*
 * Node delegate that produces a value from a screen density and an incoming value.
 */
package app.ui;

import metrics.ScreenDensity;

public interface ValueModifier extends NodeDelegate {
    Object modifyValue(ScreenDensity density, Object value);
}
