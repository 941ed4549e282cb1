/*
 * Only a container for the nested SystemNotice type; the outer class holds no data.
 */
package app.main.core.data.net.bean;

/**
 * The system notices.
 */
public class SystemNotifications {

    /**
     * One notice: HTML content and its time in epoch ms.
     */
    public static class SystemNotice {
        public String noticeContent;
        public long createdTime;
    }
}
