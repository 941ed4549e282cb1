/*
 * Plain request body with only a user id, null until set.
 */
package app.model.request;

/**
 * A like of a match candidate.
 */
public class SettingsRequest {
    public String userId;
}
