/*
 * Binds payment-history rows: product name, price, formatted time, and an icon and name color
 * picked by product type.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.data.net.bean.PayHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayHistoryAdapter extends BaseQuickAdapter {

    public final Activity activity;

    public PayHistoryAdapter(Activity activity) {
        super(R.layout.item_rv_pay_history, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        PayHistoryItem item = (PayHistoryItem) o;
        View view = helper.itemView;
        ImageView ivIcon = view.findViewById(R.id.iv_payment_history_icon);
        TextView tvName = view.findViewById(R.id.tv_pay_history_product_name);
        TextView tvTime = view.findViewById(R.id.tv_pay_history_time);
        TextView tvPrice = view.findViewById(R.id.tv_pay_price);
        tvName.setText(item.productName);
        // Comparing from the literal avoids a null check; a null or any value other than "1" gets
        // the VIP color and icon.
        if ("1".equals(item.productType)){
            //钻石充值
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_ffc358));
            ivIcon.setImageResource(R.mipmap.pay_history_diamond_icon);
        }else {
            //vip
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_f9469b));
            ivIcon.setImageResource(R.mipmap.pay_history_vip_icon);
        }

        // Currency symbol and amount are simply joined, with no formatting of the amount.
        tvPrice.setText(item.currencyChar + item.payAmount);
        // payTime is read as epoch milliseconds and shown as month/day/year with 24-hour time in
        // the device's default locale and time zone; a new formatter is built for each bind.
        tvTime.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(new Date(item.payTime)));
    }
}
