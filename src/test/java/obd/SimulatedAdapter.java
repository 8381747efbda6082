package obd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.emoji2.text.u_2;

import app.pid.DiagProtocols;
import app.pid.PidDecoder;
import bluetooth.Elm327Transport;
import elm327.Elm327Adapter;
import handlers.ConnectionCallback;
import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.MainService;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;

import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Attaches the OBD adapter stand-in under Robolectric: pairs a device with this address and serves
 * the RFCOMM socket that the app's link opens to it.
 */
public final class SimulatedAdapter {

    public static ObdSimulator attach(String address) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("OBDII");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(Elm327Transport.SERIAL_PORT));
        return ObdSimulator.start(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
    }

    /**
     * Connects the service to the attached stand-in as the connection job does behind the licence
     * check: the link, the adapter's initialisation, the CAN set-up with the answer timeout of the
     * settings, then the ECU's profile from its ISO code.
     */
    public static void connect(MainService service, String address) throws Exception {
        u_2 link = new u_2();
        link.c = service;
        link.a = new Elm327Transport(service, new ConnectionCallback(service));
        link.b = address;
        service.btConnection = link;
        service.obdDevice = new Elm327Adapter(service, link);
        assertTrue(link.connect());
        assertTrue(service.obdDevice.isAdapterReady());
        service.ecuSession = new PidDecoder(12, service, true);
        String iso = MainService.tryConnect(service, service.obdDevice, AppUtil.getAnswerTimeout(service), false, true, 1);
        service.ecuSession = DiagProtocols.createSession(service, true, "", iso.replace(" ", ""));
    }
}
