/*
 * Plain data holder with public fields; unset values stay null.
 */
package app.main.core.data.net.bean;

/**
 * A blocked user of the block list.
 */
public class BlockedUser {
    public String portrait;
    public String nickname;
}
