/*
 * Callbacks that MatchPresenter uses to hand results back; the fragment that implements them also
 * gets its presenter through MatchPresenterModule.
 */
package modules.main.app.match.presenter;

import java.util.List;

import app.data.model.bean.CountryItem;
import modules.main.app.model.data.bean.MatchResult;
import modules.main.app.model.data.bean.MatchUser;

/**
 * The match screen as its presenter sees it.
 */
public interface MatchView {
    /** A page of candidates: the first page replaces the cards, a later one is appended. */
    void onMatchesLoaded(List<MatchUser> matches, boolean firstPage);

    /** The answer to a like of user. */
    void onMatchResult(MatchResult result, MatchUser user);

    /** The filter's countries; with refresh, a page of candidates is wanted next. */
    void onFilterLoaded(List<CountryItem> countries, boolean refresh);

    void pauseVideo();

    void releaseVideo();

    /**
     * Called before every request with one of MatchPresenter's REQUEST_ ids and the name of the
     * API call as tag.
     */
    void onRequestStart(int requestId, String tag);

    /** Countries or candidates could not be loaded. */
    void onLoadFailed(int requestId, String errorInfo);

    /** A like could not be sent. */
    void onSwipeError(int requestId, String errorInfo);
}
