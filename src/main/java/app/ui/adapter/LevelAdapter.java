/*
 * Fills a two-column level table: the first row shows bold white headings from string resources,
 * and each later row shows a level label and its total consumption from its LevelItem. The row
 * index comes from looking the item up in the adapter's data, and the last index also hides
 * R.id.view.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.data.net.bean.LevelItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Level table. The row where getItemPosition(levelItem) is 0 is a header and shows none of its
 * item's data.
 */
public class LevelAdapter extends BaseQuickAdapter {
    public LevelAdapter(){
        super(R.layout.item_table_level,null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        LevelItem levelItem = (LevelItem) o;
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvLevelNum = holder.getView(R.id.tv_LevelNum);
        int position = getItemPosition(levelItem);

        // Only the last row hides R.id.view; for example, when getData() has size 6, that is the row
        // at 5.
        if (position == getData().size()-1){
            holder.getView(R.id.view).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        // Every styling property set here is set again in the else branch, because recycled row
        // views keep the last row's typeface, size and color; without that a data row could stay
        // bold and white.
        if (position == 0){
            tvLevel.setText(getContext().getResources().getString(R.string.level));
            tvLevelNum.setText(getContext().getResources().getString(R.string.QC));
            tvLevel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLevelNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLevel.setTextSize(15);
            tvLevelNum.setTextSize(15);
            tvLevel.setTextColor(Color.WHITE);
            tvLevelNum.setTextColor(Color.WHITE);
        }else{
            // For example, a starLevel of 3 shows the Lv string followed by 3.
            tvLevel.setText(getContext().getResources().getString(R.string.Lv)+levelItem.starLevel);
            // Appending an empty string makes the value text, so setText never takes the number as
            // a resource id.
            tvLevelNum.setText(levelItem.totalConsumption+"");
            tvLevel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLevelNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLevel.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            tvLevelNum.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            tvLevelNum.setTextSize(14);
            tvLevel.setTextSize(14);
        }
    }
}
