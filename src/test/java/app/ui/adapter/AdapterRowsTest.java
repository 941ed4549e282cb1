/*
 * Renders each list adapter in a real RecyclerView inside a Robolectric FragmentActivity, then
 * checks what the rows show: texts, visibilities, text colors and which drawable resource each
 * ImageView was created from. rows() fills BaseQuickAdapter subclasses with setList and lays the
 * list out at a fixed size, so every test row gets a view, and returns those views by position.
 * text, image and color read values back from the rows. Items are plain bean objects whose public
 * fields are set by hand, so each test controls exactly what the adapter binds.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Browser;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.data.net.bean.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milolive.social.R;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /**
     * There is one activity per test instance. rows() replaces its content view on each call, so
     * views from an earlier call are detached but can still be read.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    /**
     * Adapters that are not BaseQuickAdapter are attached as they are, and the items then only set
     * how many positions are read. The caller must fill such an adapter itself, as
     * photoGridHasTheAlbumSlotFirst does.
     */
    private View[] rows(RecyclerView.Adapter<?> adapter, Object... items) {
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setList(Arrays.asList(items));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at EXACTLY 1000 by 3000 pixels makes
        // LinearLayoutManager bind rows now, without waiting for a frame. Any position that did
        // not fit in that height would come back null from findViewByPosition.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        View[] rows = new View[items.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getLayoutManager().findViewByPosition(i);
        }
        return rows;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, read through its
     * Robolectric shadow, so tests compare ids instead of bitmaps.
     */
    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int color(int res) {
        return activity.getResources().getColor(res);
    }

    /**
     * Every product gets the same currency and price fields, so tests differ only in title, label
     * and showPrice. "$" and "4.99" combine into the "$4.99" and "Only $4.99" texts asserted
     * below.
     */
    private static ProductItem product(String title, String label, Integer showPrice) {
        ProductItem item = new ProductItem();
        item.title = title;
        item.discountLabel = label;
        item.showPrice = showPrice;
        item.currency = "$";
        item.price = "4.99";
        item.monthlyPrice = "$1.66/month";
        return item;
    }

    @Test
    public void blockListShowsNicknames() {
        BlockedUser a = new BlockedUser(), b = new BlockedUser();
        a.nickname = "Ann";
        b.nickname = "Bob";
        View[] rows = rows(new BlockAdapter(activity), a, b);
        assertEquals("Ann", text(rows[0], R.id.tv_block_nickname).getText().toString());
        assertEquals("Bob", text(rows[1], R.id.tv_block_nickname).getText().toString());
        // Bob has no avatar, and his row shows the placeholder mipmap.
        assertEquals(R.mipmap.rank_portrait_placeholder, image(rows[1], R.id.iv_visitorHeader));
    }

    @Test
    public void diamondPacksShowTitlePriceLabelAndIcon() {
        // The second pack has a null discount label, which is expected to become INVISIBLE,
        // keeping its space.
        View[] rows = rows(new DiamondAdapter(), product("100", "20% off", 1), product("500", null, 1));
        assertEquals("100", text(rows[0], R.id.tv_diamondsNum).getText().toString());
        assertEquals("Only $4.99", text(rows[0], R.id.tv_money).getText().toString());
        assertEquals("20% off", text(rows[0], R.id.tv_off).getText().toString());
        assertEquals(View.INVISIBLE, text(rows[1], R.id.tv_off).getVisibility());
        // The two rows get different icons: diamond_one for the first, diamond_two for the second.
        assertEquals(R.mipmap.diamond_one, image(rows[0], R.id.iv_diamonds));
        assertEquals(R.mipmap.diamond_two, image(rows[1], R.id.iv_diamonds));
    }

    @Test
    public void editPhotosShowThePlaceholderWhileLoading() {
        UserPhoto a = new UserPhoto(), b = new UserPhoto();
        a.compressPicUrl = "http://127.0.0.1:9/a.jpg";
        // The assertions run right after binding, so the row with a URL and the row without one
        // both still show the placeholder.
        View[] rows = rows(new EditPhotoAdapter(activity), a, b);
        assertEquals(R.mipmap.edit_info_photo_placeholder, image(rows[0], R.id.iv_photo));
        assertEquals(R.mipmap.edit_info_photo_placeholder, image(rows[1], R.id.iv_photo));
    }

    @Test
    public void levelTableHasAHeaderAndNoDividerUnderTheLastRow() {
        LevelItem row = new LevelItem();
        row.starLevel = "3";
        row.totalConsumption = "1200";
        // The first item is empty yet shows the header texts, so position 0 acts as the header
        // whatever it holds.
        View[] rows = rows(new LevelAdapter(), new LevelItem(), row);
        assertEquals("Level", text(rows[0], R.id.tv_level).getText().toString());
        assertEquals("Consumption", text(rows[0], R.id.tv_LevelNum).getText().toString());
        // The starLevel of "3" is shown with an Lv prefix as "Lv3", and its text color is checked
        // against m87_3.
        assertEquals("Lv3", text(rows[1], R.id.tv_level).getText().toString());
        assertEquals("1200", text(rows[1], R.id.tv_LevelNum).getText().toString());
        assertEquals(color(R.color.m87_3), text(rows[1], R.id.tv_level).getCurrentTextColor());
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.view).getVisibility());
        // Only the last row hides its divider as GONE; with two items, that is row 1.
        assertEquals(View.GONE, rows[1].findViewById(R.id.view).getVisibility());
    }

    @Test
    public void payHistoryStylesDiamondsAndVip() {
        PayHistoryItem a = new PayHistoryItem(), b = new PayHistoryItem();
        a.productName = "100 diamonds";
        a.productType = "1";
        a.currencyChar = "$";
        a.payAmount = "0.99";
        // GregorianCalendar months count from 0, so the 0 here is the first month. The expected
        // text puts the month before the day.
        a.payTime = new GregorianCalendar(2024, 0, 2, 3, 4).getTimeInMillis();
        b.productType = "2";
        View[] rows = rows(new PayHistoryAdapter(activity), a, b);
        assertEquals("100 diamonds", text(rows[0], R.id.tv_pay_history_product_name).getText().toString());
        assertEquals("$0.99", text(rows[0], R.id.tv_pay_price).getText().toString());
        assertEquals("01/02/2024 03:04", text(rows[0], R.id.tv_pay_history_time).getText().toString());
        // Type "1" is styled as diamonds, with color_ffc358 and the diamond icon. Type "2" below,
        // with no other fields set, gets color_f9469b and the VIP icon.
        assertEquals(color(R.color.color_ffc358), text(rows[0], R.id.tv_pay_history_product_name).getCurrentTextColor());
        assertEquals(R.mipmap.pay_history_diamond_icon, image(rows[0], R.id.iv_payment_history_icon));
        assertEquals(color(R.color.color_f9469b), text(rows[1], R.id.tv_pay_history_product_name).getCurrentTextColor());
        assertEquals(R.mipmap.pay_history_vip_icon, image(rows[1], R.id.iv_payment_history_icon));
    }

    @Test
    public void payTypesMarkTheSelectedRow() {
        PayTypeAdapter adapter = new PayTypeAdapter(activity);
        // selectedPosition is set before binding, so row 1 binds as selected without any click.
        adapter.selectedPosition = 1;
        View[] rows = rows(adapter, new PayType(), new PayType());
        assertEquals(R.mipmap.icon_pay_unselected, image(rows[0], R.id.iv_pay_select));
        assertEquals(R.mipmap.icon_pay_selected, image(rows[1], R.id.iv_pay_select));
    }

    @Test
    public void photoGridHasTheAlbumSlotFirst() {
        PhotoUploadAdapter adapter = new PhotoUploadAdapter(activity);
        UserPhoto photo = new UserPhoto();
        photo.compressPicUrl = "http://127.0.0.1:9/a.jpg";
        // rows() does not fill this adapter, so its data list is filled directly. The null entry
        // is the album slot and shows open_album_upload_photo; the photo row shows the anchor
        // placeholder while its image is not loaded.
        adapter.data.addAll(Arrays.asList(null, photo));
        // The items passed here only set the row count to two.
        View[] rows = rows(adapter, null, photo);
        assertEquals(R.drawable.open_album_upload_photo, image(rows[0], R.id.iv_photo));
        assertEquals(R.drawable.milo_anchor_place_holder, image(rows[1], R.id.iv_photo));
    }

    @Test
    public void noticeLinkTapReachesNotifyLinkListener() {
        SystemNotifications.SystemNotice a = new SystemNotifications.SystemNotice(), b = new SystemNotifications.SystemNotice();
        // Notice content is HTML. Row 0 holds an anchor, and row 1 ends in <br/>, which is
        // expected to leave just "Second".
        a.noticeContent = "<a href=\"http://example.com/n\">Open</a>";
        a.createdTime = new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTimeInMillis();
        b.noticeContent = "Second<br/>";
        View[] rows = rows(new SystemNotifyAdapter(null), a, b);
        assertEquals("2024-01-02 03:04:05", text(rows[0], R.id.tv_create_time).getText().toString());
        assertEquals("Second", text(rows[1], R.id.tv_system_content).getText().toString());

        TextView content = text(rows[0], R.id.tv_system_content);
        // A tap at (2, 2) lands at the start of the text, on the link "Open", and needs both DOWN
        // and UP to count as a click.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        // getNextStartedActivity takes the recorded intent off the queue, so the later null check
        // sees only starts made after this point.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://example.com/n", opened.getDataString());
        // A URLSpan would have opened it itself, with the browser extra.
        assertFalse(opened.hasExtra(Browser.EXTRA_APPLICATION_ID));

        // With no app that opens it, the tap is ignored.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. This tap must neither let that escape nor record a start.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipPlansShowTheSelectedRow() {
        // The second plan's label is empty, which is expected to hide it as GONE, not as INVISIBLE
        // like the diamond row's null label.
        View[] rows = rows(new VipAdapter(), product("1 month", "Hot", 1), product("3 months", "", 1));
        assertEquals("1 month", text(rows[0], R.id.tv_selectFirstVipTime).getText().toString());
        assertEquals("$4.99", text(rows[0], R.id.tv_selectVIPMoney).getText().toString());
        assertEquals("$1.66/month", text(rows[0], R.id.tv_selectVIPMoneyMonthly).getText().toString());
        assertEquals("Hot", text(rows[0], R.id.tv_discountLabel).getText().toString());
        assertEquals(View.GONE, text(rows[1], R.id.tv_discountLabel).getVisibility());
        // The test sets no selection, yet row 0 prices in white and row 1 in m999999, so the first
        // row reads as the selected one.
        assertEquals(color(R.color.white), text(rows[0], R.id.tv_selectVIPMoney).getCurrentTextColor());
        assertEquals(color(R.color.m999999), text(rows[1], R.id.tv_selectVIPMoney).getCurrentTextColor());
    }

    @Test
    public void visitorsShowGenderAndOnlineState() {
        VisitorItem a = new VisitorItem(), b = new VisitorItem();
        a.nickname = "Ann";
        a.age = "24";
        a.sign = "Hi";
        // Gender "1" gets the male flag and "2" the female flag. b leaves isOnline false, which
        // makes its online label INVISIBLE rather than GONE.
        a.gender = "1";
        a.isOnline = true;
        b.gender = "2";
        View[] rows = rows(new VisitorAdapter(), a, b);
        assertEquals("Ann", text(rows[0], R.id.tv_visitorName).getText().toString());
        assertEquals("24", text(rows[0], R.id.tv_ageSex).getText().toString());
        assertEquals("Hi", text(rows[0], R.id.tv_signature).getText().toString());
        assertEquals(R.drawable.male_flag_visitor, image(rows[0], R.id.iv_gender));
        assertEquals(R.drawable.female_flag_visitor_act, image(rows[1], R.id.iv_gender));
        assertEquals(View.VISIBLE, text(rows[0], R.id.tv_online_state).getVisibility());
        assertEquals(View.INVISIBLE, text(rows[1], R.id.tv_online_state).getVisibility());
    }

    @Test
    public void showPriceHidesOnlyForZero() {
        // Visibility is expected per index: null and 1 keep the price VISIBLE, and only 0 hides it
        // as GONE. A null showPrice must therefore not be treated as 0.
        Integer[] shows = {null, 0, 1};
        View[] vip = rows(new VipAdapter(), product("a", "", null), product("b", "", 0), product("c", "", 1));
        // This second rows() call replaces the content view, but the vip views from the first call
        // keep their bound state and can still be read.
        View[] diamonds = rows(new DiamondAdapter(), product("a", "", null), product("b", "", 0), product("c", "", 1));
        for (int i = 0; i < 3; i++) {
            // shows[i] != null is tested first, so a null Integer is never unboxed.
            int expected = shows[i] != null && shows[i] == 0 ? View.GONE : View.VISIBLE;
            assertEquals(expected, text(vip[i], R.id.tv_selectVIPMoney).getVisibility());
            assertEquals(expected, text(vip[i], R.id.tv_selectVIPMoneyMonthly).getVisibility());
            assertEquals(expected, text(diamonds[i], R.id.tv_money).getVisibility());
        }
    }
}
