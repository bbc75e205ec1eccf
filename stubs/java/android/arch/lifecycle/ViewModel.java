package android.arch.lifecycle;

/** Holds UI data for an activity or fragment; {@link #onCleared} runs when its store is cleared. */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
