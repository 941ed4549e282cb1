/*
 * Builds a vertical list with one clickable TextView per string in R.array.report_reasons. Tapping
 * one posts a ReportRequest through ApiClient, dismisses the popup at once and later shows a toast
 * for the server's answer.
 */
package modules.main.app.common.util.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milolive.social.R;

import app.common.util.DensityUtil;
import app.main.core.base.util.SpannableUtils;
import app.model.request.ReportRequest;
import app.model.response.ApiResponse;
import app.net.BaseCallback;
import app.remote.ApiClient;

/**
 * Reports a user: the reasons are listed, and the one picked is sent with the user's id and where
 * the report comes from (4: the match screen); then the popup closes.
 */
public class ReportPopup extends PopupWindow {

    public ReportPopup(Activity activity, String userId, int from) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.match_surface));
        // 12 dp converted to pixels, used as padding on all four sides of every reason.
        int padding = DensityUtil.dp2px(activity, 12);
        for (String reason : activity.getResources().getStringArray(R.array.report_reasons)) {
            TextView item = new TextView(activity);
            item.setText(reason);
            item.setTextColor(activity.getResources().getColor(R.color.match_on_dark));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // The displayed reason text itself is what gets sent, and the popup closes without
                // waiting for the request.
                submit(userId, reason, from);
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        // Centred in the anchor's window with no offset; the anchor only supplies the window.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private static void submit(String userId, String reason, int from) {
        ReportRequest body = new ReportRequest();
        body.userId = userId;
        body.reason = reason;
        body.from = from;
        // Static, so the request and its toast hold no reference to the dismissed popup; either
        // outcome shows a toast.
        ApiClient.INSTANCE.api.submitReport(body).subscribe(new BaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                SpannableUtils.showToast(R.string.report_sent);
            }

            @Override
            public void onFailure(int code, String message) {
                SpannableUtils.showToast(R.string.report_failed);
            }
        });
    }
}
