/*
 * An eagerly built singleton whose only state is a public, mutable cache field.
 */
package lib.app.core.data.request;

/**
 * The shared request layer; its cache is dropped when the server asks for a refresh.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public Object cache;

    public static RequestManager getInstance() {
        return INSTANCE;
    }
}
