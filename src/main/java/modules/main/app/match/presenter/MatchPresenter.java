/*
 * Presenter for the match screen. Each public method first reports the request to the view through
 * onRequestStart, then fires one ApiClient call and routes its success or failure back to a
 * MatchView callback. The flags passed in are captured by the callbacks and handed back unchanged,
 * so the view knows what to do with the answer.
 */
package modules.main.app.match.presenter;

import java.util.ArrayList;
import java.util.List;

import app.data.model.bean.CountryItem;
import app.model.request.SettingsRequest;
import app.model.response.ApiResponse;
import app.net.BaseCallback;
import app.remote.ApiClient;
import modules.main.app.model.data.bean.MatchResult;
import modules.main.app.model.data.bean.MatchUser;
import modules.main.app.model.data.request.MatchFilter;

/**
 * Loads the match screen's data from the server and answers through its MatchView.
 */
public class MatchPresenter {
    /**
     * Request ids passed to onRequestStart and to the error callbacks, letting the view tell the
     * three requests apart.
     */
    public static final int REQUEST_COUNTRIES = 1;
    public static final int REQUEST_MATCHES = 2;
    public static final int REQUEST_LIKE = 3;

    public final MatchView view;

    public MatchPresenter(MatchView view) {
        this.view = view;
    }

    private static <T> List<T> list(List<T> data) {
        // Copies the server list and turns a null list into an empty one, so the view never
        // receives null and owns its own list.
        return data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /** Loads the filter's countries; with refresh, the view then asks for a page. */
    public void loadFirstPage(boolean refresh) {
        // The tag is the API method name, so the view sees which call started.
        view.onRequestStart(REQUEST_COUNTRIES, "fetchAllCategories");
        ApiClient.INSTANCE.api.fetchAllCategories().subscribe(new BaseCallback<ApiResponse<List<CountryItem>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CountryItem>> data) {
                view.onFilterLoaded(list(data.data), refresh);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onLoadFailed(REQUEST_COUNTRIES, message);
            }
        });
    }

    /** Loads a page of candidates for the filter. */
    public void requestMatches(MatchFilter filter, boolean firstPage) {
        view.onRequestStart(REQUEST_MATCHES, "fetchFilteredList");
        ApiClient.INSTANCE.api.fetchFilteredList(filter).subscribe(new BaseCallback<ApiResponse<List<MatchUser>>>() {
            @Override
            public void onSuccess(ApiResponse<List<MatchUser>> data) {
                view.onMatchesLoaded(list(data.data), firstPage);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onLoadFailed(REQUEST_MATCHES, message);
            }
        });
    }

    /** Sends a like of the user. */
    public void like(MatchUser user) {
        // The like goes out as an updateSettings request carrying only the user's id.
        view.onRequestStart(REQUEST_LIKE, "updateSettings");
        SettingsRequest body = new SettingsRequest();
        body.userId = user.userId;
        ApiClient.INSTANCE.api.updateSettings(body).subscribe(new BaseCallback<ApiResponse<MatchResult>>() {
            @Override
            public void onSuccess(ApiResponse<MatchResult> data) {
                view.onMatchResult(data.data, user);
            }

            @Override
            public void onFailure(int code, String message) {
                // Like failures go to onSwipeError, not onLoadFailed, so the view can handle a
                // failed swipe apart from a failed load.
                view.onSwipeError(REQUEST_LIKE, message);
            }
        });
    }
}
