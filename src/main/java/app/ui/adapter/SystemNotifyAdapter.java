/*
 * Shows system notices whose HTML content becomes styled text with clickable links, plus a
 * formatted creation time. Each URLSpan from the parsed HTML is swapped for a LinkClickSpan built
 * with a NotifyLinkListener tied to this adapter, whose getContext() that listener uses to start a
 * view intent for the tapped URL.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milolive.social.R;

import app.main.core.base.util.SpannableUtils;
import app.main.core.data.net.bean.SystemNotifications;
import app.main.core.text.LinkClickSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemNotifyAdapter extends BaseQuickAdapter {

    public SystemNotifyAdapter(List<SystemNotifications.SystemNotice> systemNotices) {
        // The given list becomes the initial data; every item in it is cast to SystemNotice in
        // convert.
        super(R.layout.item_rv_system_notify, systemNotices);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        SystemNotifications.SystemNotice item = (SystemNotifications.SystemNotice) o;
        View itemView = helper.itemView;
        TextView timeTv = itemView.findViewById(R.id.tv_create_time);
        TextView contentTv = itemView.findViewById(R.id.tv_system_content);

        String content = item.noticeContent;
        // A new listener is made on each bind; it only needs this adapter for its context.
        NotifyLinkListener listener = new NotifyLinkListener(this);
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder builder = SpannableUtils.normalizeSpannable(new SpannableStringBuilder(spanned));
        // 用可回调的点击样式替换原有的链接样式
        URLSpan[] urlSpans = builder.getSpans(0, spanned.length(), URLSpan.class);
        // Each LinkClickSpan covers its URLSpan's exact range with the same flags, and the URLSpan
        // is removed, so a tap reaches only the LinkClickSpan.
        for (URLSpan span : urlSpans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            LinkClickSpan clickSpan = new LinkClickSpan(listener, span);
            builder.setSpan(clickSpan, start, end, flags);
            builder.removeSpan(span);
        }
        contentTv.setText(builder);
        // Without LinkMovementMethod the TextView would not dispatch taps to the clickable spans
        // set above.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // createdTime is read as epoch milliseconds and shown with the device's default locale and
        // time zone.
        timeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(item.createdTime)));

    }
}
