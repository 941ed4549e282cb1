/*
 * Payload of the like request, passed to MatchView.onMatchResult together with the liked user.
 */
package modules.main.app.model.data.bean;

import app.data.model.bean.MatchInfo;

/**
 * The answer to a like: when success, info describes the match.
 */
public class MatchResult {
    public boolean success;
    public MatchInfo info;
}
