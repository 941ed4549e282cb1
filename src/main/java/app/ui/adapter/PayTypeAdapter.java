/*
 * Binds payment-method rows with a loaded icon and a selected or unselected mark, where the mark
 * depends on whether the row's index in the data equals the public selectedPosition.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.base.util.image.ImageLoader;
import app.main.core.data.net.bean.PayType;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypeAdapter extends BaseQuickAdapter {

    public final Activity activity;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    /**
     * Only convert reads this field, so a new value shows only on rows that are bound again after
     * it changes.
     */
    public int selectedPosition = 0; // 默认选中第一项

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        PayType item = (PayType) o;
        View itemView = helper.itemView;
        ImageView ivPayIcon = itemView.findViewById(R.id.iv_pay_icon);
        ImageView ivPaySelect = itemView.findViewById(R.id.iv_pay_select);
        // The held Activity is the load context, with one placeholder resource for both image
        // arguments.
        ImageLoader.loadIcon(activity, item.payIcon, ivPayIcon,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);
        int position = getItemPosition(item);
        // Only a row whose getItemPosition(item) equals selectedPosition gets the selected icon;
        // every other row gets the unselected one.
        if (position == selectedPosition) {
            ivPaySelect.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            ivPaySelect.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
