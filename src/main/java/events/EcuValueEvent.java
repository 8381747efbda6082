package events;

import app.pid.EcuParameter;
import it.gmg.android.alfadpf.ParameterValue;

/** A decoded ECU parameter value, posted by the service for every read. */
public class EcuValueEvent {
    public EcuParameter parameter;
    public ParameterValue value;

    public EcuValueEvent(EcuParameter parameter, ParameterValue value) {
        this.parameter = parameter;
        this.value = value;
    }
}
