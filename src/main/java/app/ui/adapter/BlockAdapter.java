/*
 * Binds blocked-user rows: each row shows the user's portrait, loaded through ImageLoader, and the
 * user's nickname.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.base.util.image.ImageLoader;
import app.main.core.data.net.bean.BlockedUser;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BlockAdapter extends BaseQuickAdapter {
    public final Activity activity;

    public BlockAdapter(Activity activity) {
        // Passes null as the initial data; every item bound later must be a BlockedUser, because
        // convert casts each one.
        super(R.layout.item_rv_block_act, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        BlockedUser item = (BlockedUser) o;
        View view = helper.itemView;
        ImageView blockHead = view.findViewById(R.id.iv_visitorHeader);
        TextView blockName = view.findViewById(R.id.tv_block_nickname);
        // The held Activity, not getContext(), is the context given to ImageLoader, and the same
        // placeholder resource fills both image arguments.
        ImageLoader.loadPortrait(activity, item.portrait, blockHead
                , R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        blockName.setText(item.nickname);
    }
}
