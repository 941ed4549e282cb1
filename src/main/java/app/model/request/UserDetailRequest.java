/*
 * Plain request body with a single userId, null until set.
 */
package app.model.request;

/**
 * Asks for a user's profile.
 */
public class UserDetailRequest {
    public String userId;
}
