/*
 * Creating the module builds a MatchPresenter around the fragment, which serves as its MatchView,
 * and stores it in the fragment's presenter field.
 */
package modules.main.app.match.presenter;

import modules.main.app.base.ui.BaseFragment;

/**
 * Builds the match screen's presenter for its view and hands it to the fragment.
 */
public class MatchPresenterModule {

    public <V extends BaseFragment<?, MatchPresenter> & MatchView> MatchPresenterModule(V fragment) {
        fragment.presenter = new MatchPresenter(fragment);
    }
}
