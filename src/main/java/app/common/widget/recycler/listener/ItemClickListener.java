/*
 * Implemented by screens; MatchCountryAdapter calls it when a country chip is tapped.
 */
package app.common.widget.recycler.listener;

import android.view.View;

/**
 * A tap on a RecyclerView row: the row's view, its position, the item it shows and its view type.
 */
public interface ItemClickListener {
    void onItemClick(View v, int position, Object content, int type);
}
