/*
 * Unlike the library's LiveData, this stub has no postValue, no onActive or onInactive hooks and
 * no hasObservers or hasActiveObservers, so values can only be set on the main thread through
 * setValue.
 */
package android.arch.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Observable value holder. Observers bound to a {@link LifecycleOwner} are active while the owner
 * is STARTED or RESUMED and are removed when it is DESTROYED; {@link #observeForever} observers are
 * always active. An observer that becomes active gets the latest value if it has not seen it yet.
 * setValue/observe/removeObserver must run on the main thread.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private static final int START_VERSION = -1;

    private final Map<Observer<T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;
    private int version = START_VERSION;
    private boolean dispatchingValue;
    private boolean dispatchInvalidated;

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ObserverWrapper existing = observers.get(observer);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<T> observer) {
        ObserverWrapper existing = observers.get(observer);
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        dispatchingValue(null);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object d = data;
        return d != NOT_SET ? (T) d : null;
    }

    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.active) {
            return;
        }
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        @SuppressWarnings("unchecked")
        T value = (T) data;
        wrapper.observer.onChanged(value);
    }

    private void dispatchingValue(ObserverWrapper initiator) {
        if (dispatchingValue) {
            dispatchInvalidated = true;
            return;
        }
        dispatchingValue = true;
        try {
            do {
                dispatchInvalidated = false;
                if (initiator != null) {
                    considerNotify(initiator);
                    initiator = null;
                } else {
                    for (ObserverWrapper w : new ArrayList<>(observers.values())) {
                        if (observers.get(w.observer) != w) {
                            continue; // removed while dispatching
                        }
                        considerNotify(w);
                        if (dispatchInvalidated) {
                            break;
                        }
                    }
                }
            } while (dispatchInvalidated);
        } finally {
            dispatchingValue = false;
        }
    }

    private static void assertMainThread(String methodName) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    private abstract class ObserverWrapper {
        final Observer<T> observer;
        boolean active;
        int lastVersion = START_VERSION;

        ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        abstract boolean shouldBeActive();

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            if (active) {
                dispatchingValue(this);
            }
        }
    }

    private final class LifecycleBoundObserver extends ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner owner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner other) {
            return owner == other;
        }

        @Override
        void detachObserver() {
            owner.getLifecycle().removeObserver(this);
        }
    }

    private final class AlwaysActiveObserver extends ObserverWrapper {
        AlwaysActiveObserver(Observer<T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }
}
