package common.model;

/**
 * A user preference of the server API.
 */
public class Preference {
}
