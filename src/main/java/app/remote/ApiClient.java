package app.remote;

import app.net.ApiFactory;

/**
 * Gives global access to the shared ApiService instance.
 */
public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * The ApiService created through ApiFactory.
     */
    public final ApiService api = ApiFactory.client.create(ApiService.class);
}
