package elm327;

import androidx.emoji2.text.u_2;

import it.gmg.android.alfadpf.MainService;

public final class StnAdapter extends Elm327Adapter {
    public StnAdapter(final MainService service, final u_2 serialLink) {
        super(service, serialLink);
    }

    @Override
    public final String getAdapterInfo() throws AdapterException {
        return (sendCommand("ST DI") + "\n" + sendCommand("ST I")).trim();
    }
}
