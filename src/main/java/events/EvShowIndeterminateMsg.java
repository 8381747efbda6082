package events;

import android.content.Context;

/** A progress message the main screen shows; with no title and no content it closes it. */
public class EvShowIndeterminateMsg {
    public String title;
    public String content;

    public EvShowIndeterminateMsg() {
    }

    public EvShowIndeterminateMsg(Context ctx, int titleRes, int contentRes) {
        this.title = ctx.getString(titleRes);
        this.content = ctx.getString(contentRes);
    }

    public EvShowIndeterminateMsg(Context ctx, String content) {
        this.content = content;
    }
}
