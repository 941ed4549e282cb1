/*
 * Plain data holder with public fields; unset strings stay null and both flags false.
 */
package app.data.model.bean;

/**
 * A match: the partner and the call room, and whether the current user is VIP and has diamonds.
 */
public class MatchInfo {
    public String portraitUrl;
    public String avatar;
    public String nickname;
    public String roomId;
    public String sessionId;
    public boolean vip;
    public boolean hasDiamonds;
}
