package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import handlers.ConnectionCallback;
import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.MainService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * Bluetooth RFCOMM (serial port) link to the adapter: sends a command and reads its reply up to the
 * '>' prompt. A loss of the link is handed on to the callback as status 7.
 */
public final class Elm327Transport {
    public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Context context;
    public final ConnectionCallback callback;
    public final BroadcastReceiver receiver;
    public String address;
    public BluetoothSocket socket;
    public InputStream input;
    public OutputStream output;

    public Elm327Transport(Context context, ConnectionCallback callback) {
        this.context = context;
        this.callback = callback;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (socket != null && device != null && device.getAddress().equals(address)) {
                    callback.onStatusChanged(7);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
    }

    /** Opens the RFCOMM socket to the device with this address; false when it cannot be opened. */
    public boolean connect(String address) {
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            input = socket.getInputStream();
            output = socket.getOutputStream();
            this.address = address;
            return true;
        } catch (IOException | RuntimeException e) {
            AppUtil.log(1, 2, context, "Bluetooth connect : " + e.getMessage());
            disconnect();
            return false;
        }
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            AppUtil.log(1, 2, context, "Bluetooth close : " + e.getMessage());
        }
        socket = null;
        input = null;
        output = null;
    }

    public void send(String command) throws IOException {
        output.write(command.getBytes());
        output.flush();
    }

    /**
     * Reads until the '>' prompt and returns what came before it. Throws TimeoutException when the
     * line stays silent for the answer timeout of the settings.
     */
    public String receiveResult() throws IOException, TimeoutException {
        int timeout = AppUtil.getAnswerTimeout((MainService) context);
        StringBuilder reply = new StringBuilder();
        long deadline = System.currentTimeMillis() + timeout;
        while (true) {
            if (input.available() > 0) {
                int c = input.read();
                if (c == '>') {
                    return reply.toString();
                }
                reply.append((char) c);
                deadline = System.currentTimeMillis() + timeout;
            } else if (System.currentTimeMillis() > deadline) {
                throw new TimeoutException("No answer within " + timeout + " ms : " + reply);
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** True when the phone has a Bluetooth adapter and it is on. */
    public static boolean isAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on. */
    public static void requestEnable(android.app.Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
