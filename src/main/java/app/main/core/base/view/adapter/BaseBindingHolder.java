/*
 * Subclasses set up their row views and fill them in bind, which SimpleBindingAdapter calls each
 * time a row shows a new item.
 */
package app.main.core.base.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a SimpleBindingAdapter row: binds one item at its position.
 */
public abstract class BaseBindingHolder<T> extends RecyclerView.ViewHolder {

    public BaseBindingHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
