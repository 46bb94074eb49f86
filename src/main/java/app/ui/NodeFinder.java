/*
 * Walks the modifier nodes after a delegate's own node and returns the first whose kind set shares
 * a bit with the mask. The walk gives up at any node carrying kind bit 2, and it returns null when
 * nothing matches.
 */
package app.ui;

import modifier.ModifierChain;

/**
 * Finds a node by kind mask.
 */
public final class NodeFinder {

    public static final ModifierChain.Node findNodeByMask(NodeDelegate linkedDelegate, int mask) {
        ModifierChain.Node child = linkedDelegate.getNode().child;
        // The aggregate set covers everything below, so a zero result skips the walk entirely.
        if (child != null && (child.aggregateChildKindSet & mask) != 0) {
            for (; child != null; child = child.child) {
                int current = child.kindSet;
                // Bit 2 ends the search even if a later node would match the mask.
                if ((current & 2) != 0) {
                    break;
                }
                if ((current & mask) != 0) {
                    return child;
                }
            }
        }

        return null;
    }
}
