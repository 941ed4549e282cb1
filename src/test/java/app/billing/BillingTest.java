/*
 * Drives BillingHelper and BillingPage under Robolectric against TestServer, checking what reaches
 * the server, which toast shows, the EventBus purchase events and the messages the page hands its
 * handler. Each test clears the shared static client in setUp so ensureBillingReady builds a new
 * one. It then feeds purchases in through client() or the page's listener and waits with
 * TestServer.await. Finally later() idles the main looper so posted toasts and messages run.
 * Answers are set before the code that calls out, since answer() picks a body by request number.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.TestServer;
import app.model.response.OrderStatus;
import com.milolive.social.R;
import com.milolive.social.mine.activity.DiamondsActivity;
import com.milolive.social.mine.activity.VipActivity;
import h.a.a.a.d;
import h.a.a.a.j_2;
import lib.app.core.data.App;
import lib.app.core.event.PurchaseEvent;

import java.time.Duration;
import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Every request body the server sees, in arrival order; synchronized because the answer
     * callback adds to it while assertions read it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by the page's handler lambda: the obj of a 1001 message, otherwise only the what
     * code, so the first test can cast its first entry to OrderStatus.
     */
    private final List<Object> messages = new ArrayList<>();
    private final List<PurchaseEvent> events = new ArrayList<>();
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    /**
     * JUnit makes a new instance per test, so each test gets its own activity, page and lists.
     */
    private final BillingPage page = new BillingPage(activity, m -> messages.add(m.what == 1001 ? m.obj : m.what));

    /**
     * Called by the default EventBus while this instance is registered, so events holds every
     * purchase event posted during the test.
     */
    @Subscribe
    public void onPurchase(PurchaseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The client is static, so without this one left by an earlier test would be reused and no
        // fresh connection would start.
        BillingHelper.billingClient = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus lives for the whole process; unregistering keeps later tests' events out
        // of this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The n-th request gets bodies[n-1], and every request past the last body gets the last one:
     * with two bodies, requests 1, 2 and 3 get bodies[0], bodies[1], bodies[1]. The body is
     * recorded first, so the index is never below 0.
     */
    private void answer(String... bodies) throws Exception {
        TestServer.answer(r -> {
            requests.add(r.getBody().readUtf8());
            return bodies[Math.min(requests.size(), bodies.length) - 1];
        });
    }

    /**
     * Casts the static client to d so tests can reach its fields.
     */
    private static d client() {
        return (d) BillingHelper.billingClient;
    }

    /**
     * Runs main-looper work due within the next 200 ms, such as posted toasts and handler
     * messages.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void connectingStoresSkuDetailsAndConfirmsOwnedPurchases() throws Exception {
        answer("{\"code\":0,\"data\":{\"status\":1}}");
        // pendingSkus belongs to the singleton and outlives tests, so it is reset to hold exactly
        // vip_1.
        BillingHelper.INSTANCE.pendingSkus.clear();
        BillingHelper.INSTANCE.pendingSkus.add("vip_1");
        // False because the new client has not connected yet; the call only starts the connection.
        assertFalse(BillingHelper.INSTANCE.ensureBillingReady());
        client().owned.add(new j_2("vip_1", "token-1"));
        // The owned list emptying is the sign the helper has handled the owned purchase.
        TestServer.await(() -> client().owned.isEmpty());
        later();

        assertEquals("vip_1", page.session.purchaseHistory.get(0).sku);
        assertTrue(requests.get(0).contains("\"productId\":\"vip_1\",\"purchaseToken\":\"token-1\""));
        assertEquals(1, events.size());
        assertEquals(App.getInstance().getString(R.string.google_inapp_success), ShadowToast.getTextOfLatestToast());
        // The status in the handler's message is the one in the server answer.
        assertEquals(1, ((OrderStatus) messages.get(0)).status);
    }

    @Test
    public void unconfirmedOrdersKeepThePurchase() throws Exception {
        // The first confirmation gets status 2 and every later one a null answer.
        answer("{\"code\":0,\"data\":{\"status\":2}}", null);
        BillingHelper.INSTANCE.ensureBillingReady();
        // Waits until the client's a() is true before handing purchases to the listener.
        TestServer.await(() -> client().a());
        BillingPage.PurchasesCallback purchases = (BillingPage.PurchasesCallback) page.session.listener;
        j_2 purchase = new j_2("vip_1", "token-1");
        client().owned.add(purchase);
        purchases.onPurchases(Collections.singletonList(purchase));
        TestServer.await(() -> requests.size() == 1);
        // The same purchase is delivered again, making a second request that gets null.
        purchases.onPurchases(Collections.singletonList(purchase));
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        later();

        assertEquals(App.getInstance().getString(R.string.update_order_failed), ShadowToast.getTextOfLatestToast());
        // Neither answer finishes the purchase, so it stays owned, and no purchase event or page
        // message goes out.
        assertEquals(1, client().owned.size());
        assertTrue(events.isEmpty());
        assertTrue(messages.isEmpty());
    }

    /**
     * Two products; the second, sku b titled 500, has no currency or price.
     */
    private static final String PRODUCTS = "{\"code\":0,\"data\":[{\"title\":\"100\",\"sku\":\"a\",\"currency\":\"$\",\"price\":\"1\"},{\"title\":\"500\",\"sku\":\"b\"}]}";

    /**
     * Idles first so the list has laid out; findViewByPosition returns null for a row not laid
     * out.
     */
    private static View row(FragmentActivity screen, int list, int position) {
        later();
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void vipScreenBuysTheSelectedPlan() throws Exception {
        // Bodies with a purchaseToken get status 1, the path containing ZA_lq gets a two-item list
        // that fills the pay-type list, and everything else gets PRODUCTS.
        TestServer.answer(r -> {
            String body = r.getBody().readUtf8();
            requests.add(body);
            return body.contains("purchaseToken") ? "{\"code\":0,\"data\":{\"status\":1}}"
                    : r.getPath().contains("ZA_lq") ? "{\"code\":0,\"data\":[{},{}]}" : PRODUCTS;
        });
        VipActivity.start(activity, "3");
        // start() only records an intent on the test activity; the VIP screen is built from that
        // intent so it gets the same extras.
        VipActivity vip = (VipActivity) Robolectric.buildActivity(VipActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestServer.await(() -> vip.billingPage.session.purchaseHistory != null && vip.payTypeAdapter.getItemCount() == 2);

        assertTrue(requests.contains("{\"type\":\"2\"}"));
        assertEquals("500", ((TextView) row(vip, R.id.rv_vip, 1).findViewById(R.id.tv_selectFirstVipTime)).getText().toString());
        row(vip, R.id.rv_vip, 1).performClick();
        row(vip, R.id.rv_pay_type, 1).performClick();
        assertEquals(1, vip.payTypeAdapter.selectedPosition);
        // Set before the tap so the purchase the client reports carries token-2, which must then
        // reach the server with sku b.
        client().purchaseToken = "token-2";
        vip.findViewById(R.id.btn_pay).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        later();

        assertTrue(requests.contains("{\"productId\":\"b\",\"purchaseToken\":\"token-2\"}"));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void diamondsScreenCancelledPurchaseToastsFailure() throws Exception {
        // With a single body, every request gets PRODUCTS.
        answer(PRODUCTS);
        DiamondsActivity.start(activity);
        DiamondsActivity screen = (DiamondsActivity) Robolectric.buildActivity(DiamondsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestServer.await(() -> screen.billingPage.session.purchaseHistory != null);

        assertEquals("{\"type\":\"1\"}", requests.get(0));
        assertEquals("100", ((TextView) row(screen, R.id.rv_diamonds, 0).findViewById(R.id.tv_diamondsNum)).getText().toString());
        row(screen, R.id.rv_diamonds, 0).performClick();
        later();

        assertEquals(App.getInstance().getString(R.string.google_inapp_failed), ShadowToast.getTextOfLatestToast());
        // A failed purchase sends no confirmation and leaves the screen open.
        assertEquals(1, requests.size());
        assertFalse(screen.isFinishing());
        assertFalse(BillingHelper.isGooglePlayAvailable(activity));
    }
}
