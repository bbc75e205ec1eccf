package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lifecycle driven by its owner through {@link #handleLifecycleEvent} or {@link #markState}.
 * Observers are brought to the current state one event at a time (ON_CREATE, ON_START, ... upwards,
 * ON_PAUSE, ON_STOP, ON_DESTROY downwards); only {@link GenericLifecycleObserver}s get callbacks.
 */
public class LifecycleRegistry extends Lifecycle {
    /**
     * Held by a strong reference here, while the library's LifecycleRegistry keeps its owner
     * through a WeakReference.
     */
    private final LifecycleOwner owner;
    private final List<Entry> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    public void markState(State next) {
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(getStateAfter(event));
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (find(observer) != null) {
            return;
        }
        Entry entry = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.add(entry);
        bring(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        Entry entry = find(observer);
        if (entry != null) {
            observers.remove(entry);
        }
    }

    private Entry find(LifecycleObserver observer) {
        for (Entry e : observers) {
            if (e.observer == observer) {
                return e;
            }
        }
        return null;
    }

    private void moveTo(State next) {
        if (state == next) {
            return;
        }
        boolean down = next.compareTo(state) < 0;
        state = next;
        List<Entry> snapshot = new ArrayList<>(observers);
        if (down) {
            Collections.reverse(snapshot);
        }
        for (Entry e : snapshot) {
            bring(e);
        }
    }

    private void bring(Entry e) {
        while (observers.contains(e) && e.state.compareTo(state) < 0) {
            e.dispatch(owner, upEvent(e.state));
        }
        while (observers.contains(e) && e.state.compareTo(state) > 0) {
            if (e.state == State.INITIALIZED) {
                e.state = State.DESTROYED; // never created: nothing to tell
            } else {
                e.dispatch(owner, downEvent(e.state));
            }
        }
    }

    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private static Event upEvent(State s) {
        switch (s) {
            case DESTROYED:
            case INITIALIZED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                throw new IllegalArgumentException("Unexpected state value " + s);
        }
    }

    private static Event downEvent(State s) {
        switch (s) {
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            default:
                throw new IllegalArgumentException("Unexpected state value " + s);
        }
    }

    private static final class Entry {
        final LifecycleObserver observer;
        State state;

        Entry(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = getStateAfter(event);
            // Other observer kinds still move through the states but get no call, whereas the
            // library also adapts annotated and full lifecycle observers.
            if (observer instanceof GenericLifecycleObserver) {
                ((GenericLifecycleObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
