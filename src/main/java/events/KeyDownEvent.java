package events;

/** A volume key pressed on a page, used to change the text size. */
public class KeyDownEvent {
    public int keyCode;

    public KeyDownEvent(int keyCode) {
        this.keyCode = keyCode;
    }
}
