/*
 * Subclasses supply only a layout id and a holder for each view type; the base class does the
 * inflating, binding and counting.
 */
package app.main.core.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over {@link #data}: each row is inflated from getLayoutId, held by the
 * holder createViewHolder makes and bound with its item and position.
 */
public abstract class SimpleBindingAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder<T>> {

    /**
     * Public and mutable. Whoever changes it must notify the adapter, since nothing here does.
     */
    public List<T> data = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract BaseBindingHolder<T> createViewHolder(View view, int viewType);

    @Override
    public BaseBindingHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder<T> holder, int position) {
        // position must be below data.size(); a list changed without notifying the adapter can
        // make get throw.
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
