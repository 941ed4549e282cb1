/*
 * Gives every item the same inset on all four sides.
 */
package recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a gap of {@code space} px between items: half of it on each side of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public SpaceItemDecoration(int space) {
        // Integer division: space 9 gives half 4, so neighbouring items sit 8 px apart and the
        // outer edges get 4 px.
        half = space / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
