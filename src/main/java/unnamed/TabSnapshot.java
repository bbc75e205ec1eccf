/*
 * Captures a TabLayoutState's bounds and, for each of its nodes in order, a TabEntry holding the
 * node's parent, depth, start and end.
 */
package unnamed;

import java.util.ArrayList;

public final class TabSnapshot {
    static final class TabEntry {
        TabNode parentTab;
        int depth;
        TabNode tab;
        int startOffset;
        int endOffset;

        /**
         * The ints and the parent reference are copied at construction, so later changes to the
         * node's start, end or parent do not show in the entry; tab itself is kept by reference.
         */
        public TabEntry(TabNode tab) {
            super();
            this.tab = tab;
            this.parentTab = tab.parent;
            this.depth = tab.depth();
            this.startOffset = tab.start;
            this.endOffset = tab.end;
        }

    }

    ArrayList<TabEntry> items = new ArrayList<>();
    int left, top, right, bottom;

    public TabSnapshot(TabLayoutState state) {
        super();
        this.left = state.getLeft();
        this.top = state.getTop();
        this.right = state.getRight();
        this.bottom = state.getBottom();
        ArrayList<TabNode> nodes = state.getNodes();
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            TabNode tab = nodes.get(i);
            items.add(new TabEntry(tab));
        }
    }


}
