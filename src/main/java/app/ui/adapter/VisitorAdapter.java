/*
 * Binds visitor rows: avatar, age with a gender badge, online state, name, signature and a round
 * flag image. Each value comes straight from a VisitorItem, and the public roundAvatar flag picks
 * between a circle and a plain avatar load.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.base.util.image.ImageLoader;
import app.main.core.data.net.bean.VisitorItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 访客Adapter
 */
public class VisitorAdapter extends BaseQuickAdapter {

    /**
     * Read on every bind, so changing it affects rows only as they are bound again.
     */
    public boolean roundAvatar = false;// 是否要圆形头像

    public VisitorAdapter() {
        super(R.layout.item_rv_visitor_act, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        VisitorItem item = (VisitorItem) o;
        View itemView = helper.itemView;
        FrameLayout flHeader = itemView.findViewById(R.id.fl_header);
        ImageView ivFlag = itemView.findViewById(R.id.iv_flag);
        ImageView ivGender = itemView.findViewById(R.id.iv_gender);
        ImageView ivVisitorHeader = itemView.findViewById(R.id.iv_visitorHeader);
        ImageView ivVisitorVideo = itemView.findViewById(R.id.iv_visitor_video);
        LinearLayout rltGenderAge = itemView.findViewById(R.id.rlt_gender_age);
        TextView tvAgeSex = itemView.findViewById(R.id.tv_ageSex);
        TextView tvOnlineState = itemView.findViewById(R.id.tv_online_state);
        TextView tvSignature = itemView.findViewById(R.id.tv_signature);
        TextView tvName = itemView.findViewById(R.id.tv_visitorName);

        // 加载头像
        if (roundAvatar) { // 需要圆形头像
            ImageLoader.loadCircleImage(getContext(), item.portrait, ivVisitorHeader, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        } else {
            ImageLoader.loadImage(getContext(), item.portrait, ivVisitorHeader, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        }

        // 设置年龄和性别
        tvAgeSex.setText(item.age + "");

        // Only the string "1" picks the male background and icon; null or any other value gets the
        // female ones.
        if ("1".equals(item.gender)) { // 男
           rltGenderAge.setBackgroundResource(R.drawable.shape_male_age_bg_visitor_act);
            ivGender.setImageResource(R.drawable.male_flag_visitor);
        } else {   // 女
            rltGenderAge.setBackgroundResource(R.drawable.shape_female_age_bg_visitor_act);
            ivGender.setImageResource(R.drawable.female_flag_visitor_act);
        }

        // 是否在线
        if (item.isOnline) {
            flHeader.setBackgroundResource(R.drawable.shape_item_rv_visitor_header_img_bg_visitor_act);
            tvOnlineState.setVisibility(View.VISIBLE);
        } else {
            // Resource 0 clears the header background, and INVISIBLE hides the online label while
            // keeping its space.
            flHeader.setBackgroundResource(0);
            tvOnlineState.setVisibility(View.INVISIBLE);
        }

        tvName.setText(item.nickname);

        // Cleared on each bind so an animation started on this recycled view does not carry over
        // to another visitor.
        ivVisitorVideo.clearAnimation();

        tvSignature.setText(item.sign);
        // The flag comes from rImgUrl and is loaded as a circle with its own placeholder.
        ImageLoader.loadCircleImage(getContext(), item.rImgUrl, ivFlag, R.mipmap.icon_flag_placeholder, R.mipmap.icon_flag_placeholder);
    }
}
