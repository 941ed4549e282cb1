/*
 * Plain data holder; age and gender are strings, and isOnline defaults to false.
 */
package app.main.core.data.net.bean;

/**
 * A profile visitor; gender "1" is male.
 */
public class VisitorItem {
    public String portrait;
    public String age;
    public String gender;
    public boolean isOnline;
    public String nickname;
    public String sign;
    public String rImgUrl;
}
