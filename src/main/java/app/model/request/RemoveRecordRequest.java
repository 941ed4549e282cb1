package app.model.request;

/**
 * A request body of the server API.
 */
public class RemoveRecordRequest {
}
