/*
 * Full-screen popup for choosing match filters: a gender, an age range on a two-thumb seek bar,
 * and a country from a flowing list. The constructor binds every view or throws naming the first
 * missing one. It then sets gender 1 and an age range two to twelve steps above the bar's minimum,
 * and records that starting state. User actions only change the gender and country fields and the
 * bar. The confirm button parses the age text back into numbers and passes them with gender and
 * country to the FilterCallback. Every dismissal runs restoreState, which puts gender, country and
 * the bar back to the recorded initial values.
 */
package app.match.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.milolive.social.R;
import com.milolive.social.view.RtlFlowLayoutManager;

import app.common.util.DensityUtil;
import app.common.widget.recycler.listener.ItemClickListener;
import app.data.model.bean.CountryItem;
import app.databinding.MatchFilterBinding;
import app.match.adapter.MatchCountryAdapter;
import recycler.decoration.SpaceItemDecoration;

import java.util.Locale;

public class MatchFilterPopup extends PopupWindow {

    public final MatchFilterBinding binding;
    public Context context;
    /**
     * Bar bounds read once in the constructor and cast to int, so any fractional part is dropped;
     * updateAgeText and the confirm parser both depend on them.
     */
    public final int maxProgress, minProgress;
    public FilterCallback callback;
    /**
     * 1 selects the male row and 2 the female row, as updateGenderSelection maps them; other
     * values select neither.
     */
    public int gender = 1;
    /**
     * Gender that restoreState returns to; the constructor sets it to 1.
     */
    public int initialGender = 1;
    public String country;
    /**
     * Country that restoreState returns to; the constructor never sets it, so it stays null unless
     * a caller assigns it.
     */
    public String initialCountry;
    /**
     * Used only to build the first age text; later text comes from updateAgeText.
     */
    public int minAge = 1;
    public int maxAge = 1;
    /**
     * This is read once from the default locale. In RTL the age text shows the larger age first
     * and the bar positions are mirrored.
     */
    public final boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    /**
     * Thumb positions read right after the default range is set; restoreState puts the bar back to
     * these values.
     */
    public float savedLeft;
    public MatchCountryAdapter adapter;
    public float savedRight;

    public MatchFilterPopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_match_filter, null, false);
        int missingId = R.id.iv_close;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        if (ivClose != null) {
            missingId = R.id.iv_sure;
            ImageView ivSure = view.findViewById(R.id.iv_sure);
            if (ivSure != null) {
                missingId = R.id.ll_female;
                LinearLayout llFemale = view.findViewById(R.id.ll_female);
                if (llFemale != null) {
                    missingId = R.id.ll_in;
                    LinearLayout llIn = view.findViewById(R.id.ll_in);
                    if (llIn != null) {
                        missingId = R.id.ll_male;
                        LinearLayout llMale = view.findViewById(R.id.ll_male);
                        if (llMale != null) {
                            RelativeLayout rlBackground = (RelativeLayout) view;
                            missingId = R.id.rv_country;
                            RecyclerView rvCountry = view.findViewById(R.id.rv_country);
                            if (rvCountry != null) {
                                missingId = R.id.sb_age;
                                RangeSeekBar sbAge = view.findViewById(R.id.sb_age);
                                if (sbAge != null) {
                                    missingId = R.id.tv_age;
                                    TextView tvAge = view.findViewById(R.id.tv_age);
                                    if (tvAge != null) {
                                        binding = new MatchFilterBinding(rlBackground, ivClose, ivSure, llFemale,
                                                llIn, llMale, rlBackground, rvCountry, sbAge, tvAge);
                                        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                        // A ColorDrawable with no color is transparent, so only
                                        // the inflated layout is visible.
                                        setBackgroundDrawable(new ColorDrawable());
                                        setFocusable(true);
                                        setOutsideTouchable(true);
                                        setContentView(binding.rootView);
                                        // Lets the full-size popup window extend past the normal
                                        // screen bounds instead of being clamped to them.
                                        setClippingEnabled(false);
                                        // The root is the background itself, so a tap that reaches
                                        // the root rather than a child closes the popup.
                                        binding.rlBackground.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dismiss();
                                            }
                                        });
                                        maxProgress = (int) binding.sbAge.getMaxProgress();
                                        minProgress = (int) binding.sbAge.getMinProgress();
                                        initialGender = gender = 1;
                                        // For example, with a bar minimum of 18 the starting range
                                        // is 20 to 30.
                                        minAge = minProgress + 2;
                                        maxAge = minProgress + 12;
                                        updateGenderSelection(gender);
                                        // In RTL the thumbs are placed mirrored from the maximum,
                                        // and the text shows the larger age first. For example,
                                        // with a bar running 18 to 100, the thumbs go to 88 and
                                        // 98, and updateAgeText mirrors them back to 118 − 88 = 30
                                        // and 118 − 98 = 20, giving "30-20".
                                        if (rtl) {
                                            binding.tvAge.setText(maxAge + "-" + minAge);
                                            binding.sbAge.setProgress(maxProgress - 12, maxProgress - 2);
                                        } else {
                                            binding.tvAge.setText(minAge + "-" + maxAge);
                                            binding.sbAge.setProgress(minProgress + 2, minProgress + 12);
                                        }

                                        // Read back from the bar after setProgress, so the saved
                                        // values are the positions the bar actually holds.
                                        savedLeft = binding.sbAge.getLeftSeekBar().getProgress();
                                        savedRight = binding.sbAge.getRightSeekBar().getProgress();

                                        binding.llMale.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                gender = 1;
                                                updateGenderSelection(gender);
                                            }
                                        });
                                        binding.llFemale.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                gender = 2;
                                                updateGenderSelection(gender);
                                            }
                                        });
                                        binding.ivClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Without a callback, the close button does nothing
                                                // at all, not even dismiss.
                                                if (callback != null) {
                                                    restoreState();
                                                    dismiss();
                                                }
                                            }
                                        });
                                        binding.ivSure.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (callback != null) {
                                                    // The numbers come from the displayed text, not from
                                                    // the thumbs. "80+" is turned back into maxProgress
                                                    // before splitting. For example, in LTR "25-80+"
                                                    // with a maximum of 100 becomes "25-100", so min is
                                                    // 25 and max is 100. In RTL the first number is the
                                                    // larger one, so the two parts are swapped.
                                                    String[] split = binding.tvAge.getText().toString().replace("80+", String.valueOf(maxProgress)).split("-");
                                                    int min, max;
                                                    if (rtl) {
                                                        min = Integer.parseInt(split[1]);
                                                        max = Integer.parseInt(split[0]);
                                                    } else {
                                                        min = Integer.parseInt(split[0]);
                                                        max = Integer.parseInt(split[1]);
                                                    }
                                                    // The popup stays open after confirming; only the
                                                    // callback is told.
                                                    callback.sure(min, max, country, gender);
                                                }
                                            }
                                        });

                                        binding.sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
                                            @Override
                                            public void onRangeChanged(RangeSeekBar view, float leftValue,
                                                                       float rightValue, boolean isFromUser) {
                                                // Every thumb move, from a user or from code,
                                                // rewrites the age text that the confirm button
                                                // later parses.
                                                updateAgeText(MatchFilterPopup.this, view);
                                            }

                                            @Override
                                            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                                            }

                                            @Override
                                            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                                            }
                                        });

                                        RtlFlowLayoutManager layout = new RtlFlowLayoutManager();
                                        binding.rvCountry.addItemDecoration(
                                                new SpaceItemDecoration(DensityUtil.dp2px(context, 8.0f)));
                                        binding.rvCountry.setLayoutManager(layout);
                                        adapter = new MatchCountryAdapter(context);
                                        binding.rvCountry.setAdapter(adapter);
                                        // Choosing an item sets both the popup's country and the
                                        // adapter's highlight, then redraws the whole list so the
                                        // old highlight clears. Tapping the selected item again
                                        // gives the same result.
                                        adapter.itemClickListener = new ItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position, Object content, int type) {
                                                CountryItem item = (CountryItem) content;
                                                country = item.name;
                                                adapter.selected = item.name;
                                                adapter.notifyDataSetChanged();
                                            }
                                        };

                                        // Runs on every dismissal, whether from a background tap,
                                        // the close button or an outside call, so the choices in
                                        // the popup never carry over to the next showing.
                                        setOnDismissListener(new OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                restoreState();
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the age text from the thumb positions. In LTR the right thumb is the larger age and
     * is shown as "80+" above 80. For example, left 25 and right 85 give "25-80+". In RTL each
     * position p becomes maxProgress + minProgress − p, and the left thumb's mirrored value, the
     * larger age, is the one capped. It is static and gets the popup explicitly so it can be
     * called from the listener.
     */
    public static void updateAgeText(MatchFilterPopup popup, RangeSeekBar view) {
        if (popup.rtl) {
            int min = (int) view.getLeftSeekBar().getProgress();
            String minText = popup.maxProgress + popup.minProgress - min <= 80 ? String.valueOf(popup.maxProgress + popup.minProgress - min) : "80+";
            int max = (int) (popup.maxProgress + popup.minProgress - view.getRightSeekBar().getProgress());
            popup.binding.tvAge.setText(minText + "-" + max);
        } else {
            int max = (int) view.getRightSeekBar().getProgress();
            int min = (int) view.getLeftSeekBar().getProgress();
            String maxText = max <= 80 ? String.valueOf(max) : "80+";
            popup.binding.tvAge.setText(min + "-" + maxText);
        }
    }

    /**
     * Receives ages already ordered as min and max. The country can be null if nothing was picked
     * and no initial country was set.
     */
    public interface FilterCallback {
        void sure(int min, int max, String country, int gender);
    }

    /**
     * Resets the selection rows, the bar, the adapter highlight and the two fields. The age text
     * is not set here directly; it follows the bar only if moving the thumbs triggers the range
     * listener.
     */
    public void restoreState() {
        updateGenderSelection(initialGender);
        binding.sbAge.setProgress(savedLeft, savedRight);
        adapter.selected = initialCountry;
        adapter.notifyDataSetChanged();
        gender = initialGender;
        country = initialCountry;
    }

    /**
     * Exactly one row is selected for 1 or 2, and neither for any other value.
     */
    public final void updateGenderSelection(int gender) {
        binding.llMale.setSelected(gender == 1);
        binding.llFemale.setSelected(gender == 2);
    }
}
