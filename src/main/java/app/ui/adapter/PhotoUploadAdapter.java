/*
 * Supplies the layout and view holder for a photo grid whose first cell is a fixed album entry and
 * whose other cells show UserPhoto images loaded as rounded pictures.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.milolive.social.R;

import app.main.core.base.util.image.ImageLoader;
import app.main.core.base.view.adapter.BaseBindingHolder;
import app.main.core.base.view.adapter.SimpleBindingAdapter;
import app.main.core.data.net.bean.UserPhoto;

public class PhotoUploadAdapter extends SimpleBindingAdapter<UserPhoto> {

    public final Activity activity;

    public PhotoUploadAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rv_upload_photo_act;
    }

    @Override
    public BaseBindingHolder<UserPhoto> createViewHolder(View view, int viewType) {
        return new PhotoViewHolder(view);
    }

    /**
     * An inner, non-static class, so bind can pass the outer adapter's Activity to ImageLoader.
     */
    public class PhotoViewHolder extends BaseBindingHolder<UserPhoto> {

        public final ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }

        @Override
        public void bind(UserPhoto item, int position) {
            // 第一项是打开相册的入口
            if (position == 0) {
                // The item at position 0 is never read, so its fields have no effect on that cell.
                photoView.setImageResource(R.drawable.open_album_upload_photo);
            } else {
                ImageLoader.loadRoundImage(activity,item.compressPicUrl, photoView,
                        R.drawable.milo_anchor_place_holder, R.drawable.milo_anchor_net_err, 13);
            }
        }
    }
}
