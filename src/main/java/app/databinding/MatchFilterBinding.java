/*
 * Holds the filter popup's views in final fields, given once, so callers reach them directly; it
 * does no inflating or lookup itself.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;

/**
 * The views of pop_match_filter.
 */
public final class MatchFilterBinding {
    /**
     * The layout's root, the view the popup shows.
     */
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivSure;
    public final LinearLayout llFemale;
    public final LinearLayout llIn;
    public final LinearLayout llMale;
    public final RelativeLayout rlBackground;
    /**
     * The list that MatchCountryAdapter fills with country chips.
     */
    public final RecyclerView rvCountry;
    public final RangeSeekBar sbAge;
    public final TextView tvAge;

    /**
     * Arguments go in field order. Swapping two of the same type, such as llFemale and llMale,
     * still compiles but wires the wrong view.
     */
    public MatchFilterBinding(RelativeLayout rootView, ImageView ivClose, ImageView ivSure, LinearLayout llFemale,
                              LinearLayout llIn, LinearLayout llMale, RelativeLayout rlBackground,
                              RecyclerView rvCountry, RangeSeekBar sbAge, TextView tvAge) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSure = ivSure;
        this.llFemale = llFemale;
        this.llIn = llIn;
        this.llMale = llMale;
        this.rlBackground = rlBackground;
        this.rvCountry = rvCountry;
        this.sbAge = sbAge;
        this.tvAge = tvAge;
    }
}
