/*
 * Exercises what a user does on the match screen: liking, dragging and tapping cards, the filter,
 * reporting and buying, with answers served by path from MatchTestBase. Each test sets the answers
 * it needs and opens or starts the screen. It then acts through views or listeners and waits with
 * until() or settled(). Only then does it read the requests in sent and the activity the screen
 * started.
 */
package app.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.milo.michat.agoras.ui.AgoraVideoActivity;
import com.milolive.social.home.activity.PersonalInfoActivity;
import com.milolive.social.mine.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.match.dialog.MatchFilterPopup;
import app.match.dialog.MatchSuccessDialog;
import lib.app.core.event.PurchaseEvent;
import modules.live.sdk.call.api.state.CallStatus;

public class MatchActionsTest extends MatchTestBase {

    private void like() {
        // Taps the like button of the first holder, the card of the first user in the list.
        fragment.holders.get(0).likeGif.performClick();
    }

    private Intent nextStarted() {
        // Takes the next activity intent started from the host activity; null when there is none.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void likeOfANonVipMatchShowsBothDialogsAndAcceptOpensVip() {
        answers.put(LIKE, "{\"code\":0,\"data\":{\"success\":true,\"info\":{\"vip\":false,\"nickname\":\"Ann\"}}}");
        start();
        like();
        // The connect dialog comes first and the success dialog after it.
        until(() -> fragment.getChildFragmentManager().findFragmentByTag("showMatchConnectDialog") != null);
        // The like carries the top user, u1, and that card then leaves so u2 is on top.
        assertTrue(lastSentTo(LIKE).contains("\"userId\":\"u1\""));
        assertEquals("u2", topName());
        until(() -> fragment.getChildFragmentManager().findFragmentByTag("showMatchSuccessDialog") != null);
        MatchSuccessDialog dialog = (MatchSuccessDialog) fragment.getChildFragmentManager().findFragmentByTag("showMatchSuccessDialog");
        assertTrue(dialog.binding.tvTitleTop.getText().toString().contains("Ann"));
        dialog.binding.rlAccept.performClick();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void likeOfAVipMatchStartsTheCallUnlessOneIsGoingOn() {
        answers.put(LIKE, "{\"code\":0,\"data\":{\"success\":true,\"info\":{\"vip\":true,\"roomId\":\"r1\"}}}");
        start();
        // CallStatus.Holder.status is static; MatchTestBase.close() replaces it after every test.
        CallStatus.Holder.status.inCall = true;
        like();
        until(() -> sentTo(LIKE) == 1);
        settled();
        // With a call going on, the like is still sent but no call screen opens.
        assertNull(nextStarted());

        CallStatus.Holder.status.inCall = false;
        // This like is for u2, now on top, and gets the same answer with room r1.
        like();
        until(() -> CallStatus.Holder.status.calling);
        Intent call = nextStarted();
        assertEquals(AgoraVideoActivity.class.getName(), call.getComponent().getClassName());
        // The room id from the like answer is passed on to the call screen.
        assertEquals("r1", call.getStringExtra("roomId"));
    }

    @Test
    public void aCardViewBoundAgainShowsItsNewUserOnly() {
        // Makes the second user of PAGE a VIP.
        answers.put(MATCHES, PAGE.replace("\"nickname\":\"Bea\"", "\"vip\":true,\"nickname\":\"Bea\""));
        start();
        // A max of 50 shows the top card's countdown has begun.
        until(() -> fragment.binding.progressLeft.getMax() == 50);
        // The swipe view draws its last child on top, so child 0 is the card below.
        View top = topCard(), below = fragment.binding.swipeView.getChildAt(0);
        MatchFragment.ViewHolder belowHolder = (MatchFragment.ViewHolder) below.getTag();
        assertEquals(View.VISIBLE, belowHolder.vipContainer.getVisibility());
        // The VIP card below leaves the top card's 5 s countdown alone.
        fragment.adapter.getView(1, below, fragment.binding.swipeView);
        assertEquals(50, fragment.binding.progressLeft.getMax());

        // A view whose like button was tapped gets it back for its next user.
        like();
        fragment.adapter.getView(1, top, fragment.binding.swipeView);
        // Rebinding shows the like button again after it was tapped.
        assertTrue(((MatchFragment.ViewHolder) top.getTag()).likeGif.isShown());
        // A view that showed a VIP loses the VIP panel for a non-VIP top user.
        fragment.adapter.getView(0, below, fragment.binding.swipeView);
        assertEquals(View.GONE, belowHolder.vipContainer.getVisibility());
    }

    @Test
    public void aDragLeftPassesTheCardAndATapOpensTheProfile() {
        answers.put(DETAIL, "{\"code\":0,\"data\":{\"nickname\":\"Bea\",\"age\":\"25\"}}");
        start();
        // A 200 px drag left passes the card without sending a like.
        touchTopCard(-200);
        until(() -> "u2".equals(topName()));
        settled();
        assertEquals(0, sentTo(LIKE));

        // A touch that does not move counts as a tap and opens the profile of the user now on top.
        touchTopCard(0);
        Intent profile = nextStarted();
        assertEquals("u2", profile.getStringExtra("userId"));
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class, profile).setup().get();
        // The profile screen makes its own detail request and shows nickname and age from that
        // answer.
        until(() -> screen.profile.getText().toString().equals("Bea, 25"));
        assertTrue(lastSentTo(DETAIL).contains("\"userId\":\"u2\""));
    }

    @Test
    public void theFilterTickSendsTheChoiceWithTheNextPageAndCloseRestoresIt() {
        open();
        MatchFilterPopup popup = fragment.filterPopup;
        fragment.binding.filterIcon.performClick();
        popup.binding.llFemale.performClick();
        popup.binding.sbAge.setProgress(30, 40);
        // Index 1 is Peru, after the All entry that comes first.
        popup.adapter.itemClickListener.onItemClick(null, 1, popup.adapter.data.get(1), 0);
        popup.binding.ivSure.performClick();
        assertFalse(popup.isShowing());
        // The tick leads to a page request even though start was never tapped; 2000 ms is the
        // delay before a page is asked for.
        idle(2000);
        until(() -> sentTo(MATCHES) == 1);
        String page = lastSentTo(MATCHES);
        assertTrue(page, page.contains("\"gender\":2") && page.contains("\"minAge\":30") && page.contains("\"maxAge\":40")
                && page.contains("\"country\":\"Peru\""));

        fragment.binding.filterIcon.performClick();
        popup.binding.llMale.performClick();
        popup.binding.ivClose.performClick();
        // Close puts back the ticked choice, not the male tap made after it.
        assertEquals(2, popup.gender);
        assertEquals("Peru", popup.adapter.selected);
        assertEquals("30-40", popup.binding.tvAge.getText().toString());
    }

    @Test
    public void reportSendsTheReasonForTheTopCardsUser() {
        answers.put(REPORT, "{\"code\":0}");
        start();
        fragment.binding.reportIcon.performClick();
        // The reasons are the content of the latest popup window; child 1 is the Harassment
        // reason.
        LinearLayout reasons = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.getChildAt(1).performClick();
        until(() -> sentTo(REPORT) == 1);
        // Entries in sent are "path body", so the part after the first space is the JSON body.
        assertEquals("{\"userId\":\"u1\",\"reason\":\"Harassment\",\"from\":4}", lastSentTo(REPORT).split(" ", 2)[1]);
    }

    @Test
    public void aPurchaseReloadsTheFirstPageOnceMatchingHasStarted() {
        open();
        // A purchase before matching has started loads nothing.
        EventBus.getDefault().post(new PurchaseEvent());
        idle(2000);
        settled();
        assertEquals(0, sentTo(MATCHES));
        fragment.binding.startMatchLayout.performClick();
        idle(2000);
        until(() -> fragment.adapter.getCount() == 2);
        EventBus.getDefault().post(new PurchaseEvent());
        idle(2000);
        // Once cards are shown, a purchase loads the first page again, the second page request in
        // all.
        until(() -> sentTo(MATCHES) == 2);
    }
}
