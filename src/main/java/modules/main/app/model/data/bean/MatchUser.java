/*
 * Server card data for one candidate; MatchPresenter.like sends only userId back.
 */
package modules.main.app.model.data.bean;

/**
 * One match candidate card.
 */
public class MatchUser {
    public String userId;
    public String videoUrl;
    public String headUrl;
    public String flag;
    /**
     * Width and height start at 720 x 1280 until set otherwise.
     */
    public int videoWidth = 720;
    public int videoHeight = 1280;
    public String nickname;
    public String age;
    public String info;
    public String countryName;
    public boolean vip;
}
