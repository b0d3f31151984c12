/*
 * Saves and restores the state of saved-state handles held by a lazily created view model,
 * registered with a StateRegistry. performRestore merges state consumed from the registry into
 * restoredState and sets restored. saveState combines that restored state with each handle's
 * current state and clears restored, so the next performRestore reads from the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class SavedStateHandlesProvider implements StateProvider {
    public final LazyValue handles;
    public boolean restored;
    public final StateRegistry registry;
    public Bundle restoredState;

    public SavedStateHandlesProvider(StateRegistry savedStateRegistry, StoreOwner viewModelStoreOwner) {
        this.registry = savedStateRegistry;
        this.handles = new LazyValue(new HandlesInitializer(viewModelStoreOwner, (byte) 2));
    }

    @Override
    public final Bundle saveState() {
        Map.Entry entry;
        Bundle out = new Bundle();
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            out.putAll(bundle);
        }
        // A live handle's entry overwrites a restored entry under the same key, while a handle
        // whose state matches Bundle.EMPTY leaves any older restored entry in place.
        Iterator iterator = ((HandlesViewModel) this.handles.getValue()).handles.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Bundle savedState = ((StateHandle) entry.getValue()).savedStateProvider.saveState();
            if (!ObjectChecks.areEqual(savedState, Bundle.EMPTY)) {
                out.putBundle(key, savedState);
            }
        }
        this.restored = false;
        return out;
    }

    public final void performRestore() {
        if (!this.restored) {
            Bundle out = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle restoredState = new Bundle();
            Bundle bundle = this.restoredState;
            if (bundle != null) {
                restoredState.putAll(bundle);
            }
            if (out != null) {
                // Registry state is added last, so it wins over state already held when keys
                // repeat.
                restoredState.putAll(out);
            }
            this.restoredState = restoredState;
            this.restored = true;
            // Reading the value forces the lazy view model to be created.
            HandlesViewModel savedStateHandlesVM = (HandlesViewModel) this.handles.getValue();
        }
    }
}
