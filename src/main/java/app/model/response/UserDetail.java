package app.model.response;

/**
 * A payload of the server API.
 */
public class UserDetail {
}
