/*
 * Single shared holder of a selected index, whose current value is pushed to LiveData observers on
 * demand.
 */
package lib.im.core.module;

import androidx.lifecycle.MutableLiveData;

/**
 * UI state shared across screens; refresh() publishes selectedIndex to the observers of state.
 */
public class StateManager {

    public int selectedIndex;
    public final MutableLiveData<Integer> state = new MutableLiveData<>();

    public static class Holder {
        public static final StateManager instance = new StateManager();
    }

    /**
     * postValue hands the value to the main thread; if refresh runs twice before it gets there,
     * observers see only the latest index.
     */
    public void refresh() {
        state.postValue(selectedIndex);
    }
}
