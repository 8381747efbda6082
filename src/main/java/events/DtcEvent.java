package events;

import it.gmg.android.alfadpf.DtcCode;
import java.util.List;

/** The fault codes read from the ECU (sticky). */
public class DtcEvent {
    public List<DtcCode> dtcs;

    public DtcEvent(List<DtcCode> dtcs) {
        this.dtcs = dtcs;
    }
}
