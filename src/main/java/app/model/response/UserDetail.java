/*
 * Plain profile payload; age arrives as a string, not a number.
 */
package app.model.response;

/**
 * A user's profile.
 */
public class UserDetail {
    public String nickname;
    public String age;
}
