/*
 * Binds VIP plan cards: title, optional discount label, price and monthly price shown or hidden by
 * showPrice, and selected or unselected backgrounds. The selection is the public selectedPosition
 * compared with the row's index in the data, so a change shows only after rows are bound again.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.data.net.bean.ProductItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipAdapter extends BaseQuickAdapter {


    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    public int selectedPosition = 0; // 默认选中第一项

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        ProductItem item = (ProductItem) o;
        View view = helper.itemView;
        LinearLayout llParent = view.findViewById(R.id.ll_parent);
        LinearLayout lltPriceInner = view.findViewById(R.id.llt_price_inner);
        TextView tvDiscountLabel = view.findViewById(R.id.tv_discountLabel);
        TextView tvSelectFirstVipTime = view.findViewById(R.id.tv_selectFirstVipTime);
        TextView tvSelectVIPMoney = view.findViewById(R.id.tv_selectVIPMoney);
        TextView tvSelectVIPMoneyMonthly = view.findViewById(R.id.tv_selectVIPMoneyMonthly);
        tvSelectFirstVipTime.setText(item.title);
        //如果折扣的标签没有就隐藏
        if (!TextUtils.isEmpty(item.discountLabel)) {
            tvDiscountLabel.setText(item.discountLabel);
            tvDiscountLabel.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike the INVISIBLE used by DiamondAdapter, frees the label's space when
            // there is no discount.
            tvDiscountLabel.setVisibility(View.GONE);
        }
        // The null test comes first because unboxing a null showPrice for the comparison would
        // throw.
        if (item.showPrice != null && item.showPrice == 0) {// 不显示
            tvSelectVIPMoney.setVisibility(View.GONE);
            tvSelectVIPMoneyMonthly.setVisibility(View.GONE);
        } else if (item.showPrice == null || item.showPrice == 1) {// 要显示
            tvSelectVIPMoney.setVisibility(View.VISIBLE);
            tvSelectVIPMoneyMonthly.setVisibility(View.VISIBLE);
        }

        // Currency and price are joined with no formatting, and monthlyPrice is shown as given.
        tvSelectVIPMoney.setText(item.currency+item.price);
        tvSelectVIPMoneyMonthly.setText(item.monthlyPrice);

        // Both branches set the price color and both backgrounds, since recycled views keep the
        // previous row's styling; with selectedPosition 0, the first row alone gets the selected
        // look.
        if (selectedPosition == getItemPosition(item)) { // 选定
            tvSelectVIPMoney.setTextColor(getContext().getResources().getColor(R.color.white));
            llParent.setBackgroundResource(R.drawable.shape_vip_item_bg_selected);
            lltPriceInner.setBackgroundResource(R.drawable.shape_vip_item_bg_inner_selected);
        } else { // 未选定
            tvSelectVIPMoney.setTextColor(getContext().getResources().getColor(R.color.m999999));
            llParent.setBackgroundResource(R.drawable.shape_vip_item_bg_unselected);
            lltPriceInner.setBackgroundResource(R.drawable.shape_vip_item_bg_inner_unselected);
        }
    }
}
