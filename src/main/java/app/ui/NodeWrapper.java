/*
 * Abstract modifier element that creates a head node and replaces a given node. It asks to be
 * attached unless a subclass overrides shouldAttach.
 */
package app.ui;

import modifier.ModifierChain;

public abstract class NodeWrapper<N extends ModifierChain.Node> implements ModifierChain.Element {

    public abstract N getHead();

    public abstract N replaceNode(final N node);

    public boolean shouldAttach() {
        return true;
    }
}
