package events;

/** The performance test type chosen (sticky). */
public class PtTypeSelectedEvent {
    public int type;

    public PtTypeSelectedEvent(int type) {
        this.type = type;
    }
}
