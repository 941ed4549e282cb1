/*
 * Request body that MatchPresenter.requestMatches sends to fetchFilteredList as given.
 */
package modules.main.app.model.data.request;

/**
 * The query for a page of match candidates.
 */
public class MatchFilter {
    public int pageSize;
    public String keyword;
    public int gender;
    public int minAge;
    public int maxAge;
    public String country;
}
