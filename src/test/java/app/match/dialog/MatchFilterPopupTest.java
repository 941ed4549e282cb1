/*
 * Shows MatchFilterPopup on a fresh activity with a two-entry country list, and records each
 * choice its callback reports as one "min max country gender" string in sent. The tests move the
 * age bar and press tick or close, then read the label, the selected views and the popup's fields.
 * This includes a right-to-left locale, where the bar runs the other way.
 */
package app.match.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import app.data.model.bean.CountryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchFilterPopupTest {

    /**
     * Saved when the test instance is made and put back after, since the RTL test changes the
     * process-wide default.
     */
    private final Locale locale = Locale.getDefault();
    private final List<String> sent = new ArrayList<>();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private MatchFilterPopup show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchFilterPopup popup = new MatchFilterPopup(activity);
        // An empty country leaves two spaces between max and gender, as in "30 81  1".
        popup.callback = (min, max, country, gender) -> sent.add(min + " " + max + " " + country + " " + gender);
        popup.adapter.setData(Arrays.asList(new CountryItem("All", "", ""), new CountryItem("Peru", "Peru", "PE")));
        // Starts on the All entry, whose name is the empty string.
        popup.country = popup.initialCountry = popup.adapter.selected = "";
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Lays the popup out so the country list has child views to click.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void tickReportsTheChoiceAndCloseRestoresThePreviousOne() {
        MatchFilterPopup popup = show();
        assertEquals("20-30", popup.binding.tvAge.getText().toString());
        popup.binding.llFemale.performClick();
        popup.binding.sbAge.setProgress(25, 40);
        popup.binding.rvCountry.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.binding.rvCountry.getChildAt(1).isSelected());
        popup.binding.ivSure.performClick();
        // Female is reported as gender 2.
        assertEquals(Arrays.asList("25 40 Peru 2"), sent);

        popup.binding.ivClose.performClick();
        assertFalse(popup.isShowing());
        // Close puts back the values the popup was shown with: male, 20-30, the All country and
        // gender 1, even after a tick.
        assertTrue(popup.binding.llMale.isSelected());
        assertFalse(popup.binding.llFemale.isSelected());
        assertEquals("20-30", popup.binding.tvAge.getText().toString());
        assertEquals("", popup.country);
        assertEquals(1, popup.gender);
    }

    @Test
    public void topOfTheBarIsEightyPlusAndParses() {
        MatchFilterPopup popup = show();
        popup.binding.sbAge.setProgress(30, 81);
        // Progress 81 is shown as 80+ but reported as 81.
        assertEquals("30-80+", popup.binding.tvAge.getText().toString());
        popup.binding.ivSure.performClick();
        assertEquals(Arrays.asList("30 81  1"), sent);
    }

    @Test
    public void rtlShowsTheLargerAgeFirstMirroredAndParses() {
        Locale.setDefault(new Locale("ar"));
        MatchFilterPopup popup = show();
        assertEquals("30-20", popup.binding.tvAge.getText().toString());
        // the bar is mirrored: its left end is the oldest age
        popup.binding.sbAge.setProgress(18, 59);
        // In these asserts the age is 99 minus the progress: 18 gives 81, shown as 80+, and 59
        // gives 40, while 60 and 70 below give 39 and 29; the larger age comes first in the label.
        assertEquals("80+-40", popup.binding.tvAge.getText().toString());
        popup.binding.ivSure.performClick();
        popup.binding.sbAge.setProgress(60, 70);
        assertEquals("39-29", popup.binding.tvAge.getText().toString());
        popup.binding.ivSure.performClick();
        assertEquals(Arrays.asList("40 81  1", "29 39  1"), sent);
    }
}
