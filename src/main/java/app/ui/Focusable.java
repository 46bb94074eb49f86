/*
 * Contract with one query: whether the implementer has pointer input.
 */
package app.ui;

public interface Focusable {

    boolean hasPointerInput();
}
