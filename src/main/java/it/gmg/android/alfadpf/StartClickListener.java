/*
 * Click listener for the intro screens that calls one static fragment handler chosen by the action
 * code, passing the clicked view.
 */
package it.gmg.android.alfadpf;

import android.view.View;

/**
 * Listener click per le schermate introduttive (EulaIntro, PrivacyIntro, PtType).
 * Ogni azione chiama un metodo statico diverso.
 */
public final class StartClickListener implements View.OnClickListener {

    private static final int ACTION_EULA    = 0;
    private static final int ACTION_PRIVACY = 1;
    private static final int ACTION_TWO     = 2;

    public final int action;

    public StartClickListener(final int action) {
        this.action = action;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case ACTION_EULA:    EulaIntroFragment.onEulaCheckClick(v);              break;
            case ACTION_PRIVACY: PrivacyIntroFragment.onPrivacyCheckClicked(v);      break;
            case ACTION_TWO:     PtTypeFragment.onTypeTwoClicked(v);                 break;
            // Any code other than 0–2, including 3, calls the type-three handler.
            default:             PtTypeFragment.onTypeThreeClicked(v);               break;
        }
    }
}
