/*
 * Eagerly created registry of fragments in insertion order; BaseFragment adds each one in onCreate
 * under its toString().
 */
package modules.main.app.common.util;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live fragments, keyed by their toString(); a fragment removes itself when destroyed.
 */
public class FragmentStack {

    private static final FragmentStack instance = new FragmentStack();

    public final Map<String, Fragment> fragments = new LinkedHashMap<>();

    public static FragmentStack getInstance() {
        return instance;
    }

    public void add(String key, Fragment fragment) {
        // Re-adding an existing key replaces the fragment but keeps its original position in the
        // LinkedHashMap order.
        fragments.put(key, fragment);
    }

    public void remove(String key) {
        fragments.remove(key);
    }
}
