package lib.app.core.event;

/**
 * Posted on EventBus when the server asks for the app's data to be reloaded.
 */
public class RefreshEvent {
}
