package events;

import android.content.Context;

/** A message the main screen shows in a dialog with an OK button. */
public class EvShowOkMsg {
    public String title;
    public String content;
    public int iconType;

    public EvShowOkMsg(int titleRes, int iconType, Context ctx, String content) {
        this.title = ctx.getString(titleRes);
        this.iconType = iconType;
        this.content = content;
    }

    public EvShowOkMsg(Context ctx, int titleRes, int contentRes, int iconType) {
        this(titleRes, iconType, ctx, ctx.getString(contentRes));
    }
}
