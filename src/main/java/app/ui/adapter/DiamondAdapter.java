/*
 * Binds diamond product rows: title, formatted price, optional discount label, a diamond icon
 * chosen by the row's index in the data, and a white card shadow. Price and label visibility come
 * from each ProductItem's showPrice and discountLabel.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.milolive.social.R;

import app.main.core.data.net.bean.ProductItem;
import app.widget.shadow.ShadowDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

/**
 * Diamond product rows. The icon depends on the value of getItemPosition(item) and stops at the
 * fifth icon.
 */
public class DiamondAdapter extends BaseQuickAdapter {

    /**
     * Static, so all adapters share it; only keys 0 to 4 are filled, which is why convert clamps
     * the index.
     */
    public static HashMap<Integer, Integer> diamondIcons = new HashMap<>();

    static {
        diamondIcons.put(0, R.mipmap.diamond_one);
        diamondIcons.put(1, R.mipmap.diamond_two);
        diamondIcons.put(2, R.mipmap.diamond_three);
        diamondIcons.put(3, R.mipmap.diamond_four);
        diamondIcons.put(4, R.mipmap.diamond_five);
    }

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        ProductItem item = (ProductItem) o;
        View view = helper.itemView;
        ImageView ivDiamonds = view.findViewById(R.id.iv_diamonds);
        LinearLayout linearLayout = view.findViewById(R.id.llt_diamond_item);
        TextView tvDiamondsNum = view.findViewById(R.id.tv_diamondsNum);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvOff = view.findViewById(R.id.tv_off);
        tvDiamondsNum.setText(item.title);
        // Currency and price are joined first, so currency US$ with price 9.99 becomes US$9.99 in
        // price_only.
        tvMoney.setText(getContext().getString(R.string.price_only,item.currency+item.price));
        // The null test comes first because comparing a null Integer with 0 would unbox it and
        // throw.
        if (item.showPrice != null && item.showPrice == 0) { // 隐藏
            tvMoney.setVisibility(View.GONE);
        } else if (item.showPrice == null || item.showPrice == 1) { // 显示
            tvMoney.setVisibility(View.VISIBLE);
        }
        //如果折扣的标签没有就隐藏
        if (!TextUtils.isEmpty(item.discountLabel)) {
            tvOff.setVisibility(View.VISIBLE);
            tvOff.setText(item.discountLabel);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
            // discount keep the same layout.
            tvOff.setVisibility(View.INVISIBLE);
        }
        int position = getItemPosition(item);
        // For example, index 2 shows diamond_three, while indexes 4 and 7 both show diamond_five.
        if (position >= 4) {
            ivDiamonds.setImageResource(diamondIcons.get(4));
        } else {
            ivDiamonds.setImageResource(diamondIcons.get(position));
        }
        // Both sizes are given in dp and converted to pixels, and the shadow is reapplied on every
        // bind.
        ShadowDrawable.setShadowDrawable(linearLayout, Color.parseColor("#ffffff"), ScreenUtils.dip2px(getContext(),10), Color.parseColor("#21000000"), ScreenUtils.dip2px(getContext(),2), 0, 0);
    }

}
