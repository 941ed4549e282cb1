/*
 * Binds each UserPhoto to a single image view, loading its compressed picture URL as a rounded
 * image through ImageLoader.
 */
package app.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.base.util.image.ImageLoader;
import app.main.core.data.net.bean.UserPhoto;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EditPhotoAdapter extends BaseQuickAdapter {

    public final Activity activity;

    public EditPhotoAdapter(Activity activity) {
        super(R.layout.item_edit_info_photo, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        UserPhoto item = (UserPhoto) o;
        ImageView ivPhoto = helper.itemView.findViewById(R.id.iv_photo);
        // The held Activity is the load context, and the same placeholder resource is passed for
        // both image arguments; the cast above needs every item to be a UserPhoto.
        ImageLoader.loadRoundImage(activity,item.compressPicUrl, ivPhoto, R.mipmap.edit_info_photo_placeholder, R.mipmap.edit_info_photo_placeholder, 10);
    }
}
