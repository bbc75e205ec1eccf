package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

/** ViewModels of one owner, by key. */
public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel old = map.put(key, viewModel);
        if (old != null) {
            old.onCleared();
        }
    }

    final ViewModel get(String key) {
        return map.get(key);
    }

    /** Calls onCleared on every ViewModel and forgets them. */
    public final void clear() {
        ArrayList<ViewModel> all = new ArrayList<>(map.values());
        map.clear();
        for (ViewModel vm : all) {
            vm.onCleared();
        }
    }
}
