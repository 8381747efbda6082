/*
 * Single click listener whose action code picks what the host does. Action 0 brings StartActivity
 * to the front from the floating-widget service. Action 1 toggles MainActivity's drawer. Actions
 * 2, 3 and any other value forward the click to a static handler of one of three Odo fragments.
 * The host is cast to the type each action expects, so the caller must pair them correctly or the
 * click throws ClassCastException.
 */
package it.gmg.android.alfadpf;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener click condiviso: riapre StartActivity dal widget flottante,
 * apre/chiude il drawer di MainActivity e inoltra i click dei fragment Odo.
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Action codes passed to the constructor; any value not listed falls to the default branch.
     */
    private static final int TURBO_GOSTART   = 0;
    private static final int TOGGLE_DRAWER   = 1;
    private static final int TURBO_FUTURISTIC = 2;
    private static final int TURBO_MINIMAL   = 3;

    public final int action;
    public final ComponentCallbacks host;

    public NavigationClickListener(@NonNull ComponentCallbacks host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case TURBO_GOSTART:
                FloatingWidgetService fws = (FloatingWidgetService) host;
                Intent intent = new Intent(fws.getApplicationContext(), StartActivity.class);
                // A Service has no task of its own, so NEW_TASK is needed to start an activity
                // from it. SINGLE_TOP reuses an instance already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The MAIN action and LAUNCHER category make the intent match a launcher start of
                // the app.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                fws.startActivity(intent);
                break;
            case TOGGLE_DRAWER:
            {
                MainActivity act = (MainActivity) host;
                // A drawer that is not yet set up is left untouched, and the click does nothing.
                if (act.drawer != null) {
                    boolean opened = act.drawer.isDrawerOpen();
                    if (opened) {
                        // Closing is animated.
                        act.drawer.closeDrawer();
                    } else {
                        act.drawer.openDrawer();
                    }
                }
                break;
            }
            case TURBO_FUTURISTIC:
            {
                OdoFragmentFuturistic odoF = (OdoFragmentFuturistic) host;
                OdoFragmentFuturistic.onTurboClick(odoF, v);
                break;
            }
            case TURBO_MINIMAL:
            {
                OdoFragmentMinimal odoM = (OdoFragmentMinimal) host;
                OdoFragmentMinimal.handleTurboClick(odoM, v);
                break;
            }
            // Any code other than 0–3 treats the host as OdoFragmentModern.
            default:
            {
                OdoFragmentModern odoMd = (OdoFragmentModern) host;
                OdoFragmentModern.handleTurboClick(odoMd, v);
                break;
            }
        }
    }
}
