/*
 * Keeps its own copy of the country list, which setData replaces wholesale before redrawing every
 * row. Selection goes by name, not position: callers set selected and refresh, and each bind marks
 * the matching row. The click listener is read at tap time, so it may be set after rows are bound.
 */
package app.match.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milolive.social.R;

import java.util.ArrayList;
import java.util.List;

import app.common.widget.recycler.listener.ItemClickListener;
import app.data.model.bean.CountryItem;

/**
 * The country chips of the match filter. Each shows its label; the one whose name equals
 * {@code selected} is highlighted. A tap hands its CountryItem to {@code itemClickListener}.
 */
public class MatchCountryAdapter extends RecyclerView.Adapter<MatchCountryAdapter.Holder> {

    public final Context context;
    /**
     * A private copy; later changes to the list passed to setData never reach the adapter.
     */
    public final List<CountryItem> data = new ArrayList<>();
    /**
     * Compared with TextUtils.equals, so null selects any country whose name is also null.
     */
    public String selected;
    public ItemClickListener itemClickListener;

    public MatchCountryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CountryItem> countries) {
        data.clear();
        data.addAll(countries);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_match_country, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryItem item = data.get(position);
        // The row layout's root must be a TextView, or this cast fails.
        TextView label = (TextView) holder.itemView;
        label.setText(item.label);
        label.setSelected(TextUtils.equals(item.name, selected));
        // A new listener on each bind holds this item, so a recycled row always reports the item
        // it now shows.
        label.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time and is -1 if the row is gone. The view type
                // comes from the bound position and is always the default 0 here.
                itemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), item, getItemViewType(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
