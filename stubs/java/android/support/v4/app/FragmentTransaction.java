/*
 * Records add, replace and remove operations and hands them to the manager when committed. Unlike
 * the support class, it has no back stack, animations, hide, show, attach or detach, and commit
 * always returns -1.
 */
package android.support.v4.app;

import java.util.ArrayList;

/** Add / replace / remove operations, applied together when the manager runs the commit. */
public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;

    private final FragmentManager manager;
    private final ArrayList<Integer> opCodes = new ArrayList<>();
    private final ArrayList<Fragment> opFragments = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment without a view container (e.g. a DialogFragment). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAddOp(0, fragment, tag, OP_ADD);
    }

    /** Removes every fragment in the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return doAddOp(containerViewId, fragment, tag, OP_REPLACE);
    }

    public FragmentTransaction remove(Fragment fragment) {
        opCodes.add(OP_REMOVE);
        opFragments.add(fragment);
        return this;
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    private int commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this, allowStateLoss);
    }

    /**
     * The support class also rejects a fragment class that is anonymous, not public, or a
     * non-static member class, because such a class cannot be recreated from saved state. This
     * stub checks none of that.
     */
    private FragmentTransaction doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        fragment.fragmentManager = manager;
        if (tag != null) {
            if (fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment
                        + ": was " + fragment.tag + " now " + tag);
            }
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.fragmentId != 0 && fragment.fragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment
                        + ": was " + fragment.fragmentId + " now " + containerViewId);
            }
            fragment.fragmentId = containerViewId;
            fragment.containerId = containerViewId;
        }
        opCodes.add(op);
        opFragments.add(fragment);
        return this;
    }

    void run() {
        for (int i = 0; i < opCodes.size(); i++) {
            Fragment f = opFragments.get(i);
            switch (opCodes.get(i)) {
                case OP_ADD:
                    manager.addFragment(f);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(manager.added)) {
                        if (old != f && old.containerId == f.containerId) {
                            manager.removeFragment(old);
                        }
                    }
                    if (!manager.added.contains(f)) {
                        manager.addFragment(f);
                    }
                    break;
                default:
                    manager.removeFragment(f);
                    break;
            }
        }
    }
}
