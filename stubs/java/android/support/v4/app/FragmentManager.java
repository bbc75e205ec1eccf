/*
 * Runs transactions and moves fragments through their lifecycle for one host. Unlike the support
 * library's manager, it keeps no back stack and does not save or restore fragment state when the
 * host is recreated.
 */
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Fragments of one {@link FragmentActivity}. Committed transactions run on the main looper (or at
 * the host's next onStart/onResume); every added
 * fragment is kept at the host's current state.
 */
public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };
    int curState = Fragment.INITIALIZING;
    private boolean stateSaved;
    private boolean destroyed;
    private boolean executing;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Only added fragments are searched, newest first. The support class also looks through its
     * active fragments.
     */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.fragmentId == id) {
                return f;
            }
        }
        return null;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    // ---- transactions ----

    int enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (destroyed) {
            if (allowStateLoss) {
                return -1;
            }
            throw new IllegalStateException("Activity has been destroyed");
        }
        pending.add(transaction);
        if (pending.size() == 1) {
            handler.post(execCommit);
        }
        return -1;
    }

    boolean execPendingActions() {
        if (executing) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from main thread of fragment host");
        }
        boolean didSomething = false;
        while (!pending.isEmpty()) {
            ArrayList<FragmentTransaction> batch = new ArrayList<>(pending);
            pending.clear();
            handler.removeCallbacks(execCommit);
            executing = true;
            try {
                for (FragmentTransaction t : batch) {
                    t.run();
                }
            } finally {
                executing = false;
            }
            didSomething = true;
        }
        return didSomething;
    }

    void addFragment(Fragment f) {
        if (added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        added.add(f);
        f.fragmentManager = this;
        moveToState(f, curState);
    }

    void removeFragment(Fragment f) {
        if (!added.remove(f)) {
            return;
        }
        moveToState(f, Fragment.INITIALIZING);
        f.initState();
    }

    // ---- host state ----

    void noteStateNotSaved() {
        stateSaved = false;
    }

    void dispatchCreate() {
        stateSaved = false;
        moveAll(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        stateSaved = false;
        moveAll(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        stateSaved = false;
        moveAll(Fragment.STARTED);
    }

    void dispatchResume() {
        stateSaved = false;
        moveAll(Fragment.RESUMED);
    }

    void dispatchPause() {
        moveAll(Fragment.STARTED);
    }

    void dispatchStop() {
        stateSaved = true;
        moveAll(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroy() {
        destroyed = true;
        execPendingActions();
        moveAll(Fragment.INITIALIZING);
    }

    void markStateSaved() {
        stateSaved = true;
    }

    private void moveAll(int newState) {
        curState = newState;
        for (Fragment f : new ArrayList<>(added)) {
            if (added.contains(f)) {
                moveToState(f, newState);
            }
        }
    }

    private void moveToState(Fragment f, int newState) {
        while (f.state < newState) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.performAttachAndCreate(this);
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.state > newState) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroyAndDetach();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.containerId == 0) {
            return null;
        }
        View v = host.findViewById(f.containerId);
        if (!(v instanceof ViewGroup)) {
            String name;
            try {
                name = host.getResources().getResourceName(f.containerId);
            } catch (Resources.NotFoundException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(f.containerId) + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) v;
    }
}
