/*
 * Abstract ConstraintLayout base that also implements ConnectionController. Its only constructor
 * passes a null context and null attributes to the parent.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import connection.ConnectionController;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ConnectionController {
    public static final int DEFAULT_STATE = 0;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
