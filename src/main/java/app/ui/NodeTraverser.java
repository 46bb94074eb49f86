/*
 * Recursively visits a ProfileSetupPage tree depth-first. For each node in state 5 that is
 * attached and has no pending measure or layout, it calls onPositioned on every PositionedNode in
 * the chain whose kinds include 256, passing that node's coordinator. Every visited node has
 * pendingUpdate cleared, and every child is visited regardless of whether the callbacks ran.
 */
package app.ui;

import collection.ObjectVector;
import modifier.ModifierChain;

public final class NodeTraverser {
   public final ObjectVector<ProfileSetupPage> nodes = new ObjectVector<>(new ProfileSetupPage[16]);

   public static void updateSubtree(ProfileSetupPage node) {
      LayoutDelegate delegate = node.layoutDelegate;
      // Callbacks are skipped for nodes outside state 5, with pending work or detached, but the
      // flag reset and child recursion below still happen.
      if (delegate.state == 5 && !delegate.measurePending && !delegate.layoutPending && node.isAttached) {
         // The head's aggregate set tells whether any node in the chain has kind 256, which avoids
         // walking chains that have none.
         if ((node.nodeChain.head.aggregateChildKindSet & 256) != 0) {

            for(ModifierChain.Node current = node.nodeChain.head; current != null; current = current.child) {
               if ((current.kindSet & 256) != 0 && current instanceof PositionedNode) {
                  PositionedNode positioned = (PositionedNode)current;
                  positioned.onPositioned(NodeUtils.requireCoordinator(positioned, 256));
               }

               // Stops once no node further down carries kind 256.
               if ((current.aggregateChildKindSet & 256) == 0) {
                  break;
               }
            }
         }
      }

      node.pendingUpdate = false;
      ObjectVector children = node.getChildren();
      int count = children.size;
      // The count guard keeps the do-while from reading an empty child array. Recursion depth
      // equals tree depth.
      if (count > 0) {
         Object[] items = children.items;
         int index = 0;

         do {
            updateSubtree((ProfileSetupPage)items[index]);
            ++index;
         } while(index < count);

      }
   }
}
