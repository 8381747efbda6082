package obd;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import bluetooth.Elm327Transport;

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
}
