// Stand-in for the OBD adapter (a device, not served here): a small ELM327/STN simulator in front of a simulated car.
package obd;

import app.pid.PidDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the commands the app sends (ending in '\r') and answers them as an ELM327 with the STN's
 * ST commands would, followed by the '>' prompt. AT settings (echo, linefeeds, headers, spaces, CAN
 * header) change how it answers. A request of PidDecoder's tables (an opaque token) is known by its
 * position there and gets one payload line "62 DID data"; a plain hex diagnostic request gets
 * ISO-TP frames behind the ECU's header. Values come from the simulated car, which advances one
 * second per vehicle request: soot and clogging rise with distance until a regeneration burns
 * them, temperatures follow, a few stored DTCs clear on request.
 */
public final class ObdSimulator implements Runnable {
    /** The ECU's ISO code: picks the ECU profile that matches it. */
    public static final String ISO_CODE = "B386910B";
    /** The CAN identifier the ECU answers to, and the one it answers from. */
    public static final String ECU_REQUEST_ID = "18DA10F1";
    public static final String ECU_RESPONSE_ID = "18DAF110";
    /** Identifier of a table position for diagnostic ReadDataByIdentifier requests: 0x2000 + position. */
    public static final int DID_BASE = 0x2000;
    static final byte[] OUT_OF_RANGE = new byte[0];

    final InputStream commands;
    final OutputStream replies;
    final Map<String, Integer> positions = new HashMap<>();

    boolean echo, linefeeds, headers, spaces;
    String priority, header;

    // The car
    public double seconds, speed, rpm, odometer = 48210, coolant = 20, dpfTemperature = 20, clogging = 72;
    public double regenerationProgress, regenerationStartClogging, regenerationStartTime, lastRegenerationOdometer = 47795;
    public double averageRegenerationDistance = 415, averageRegenerationMinutes = 14, averageRegenerationTemperature = 610;
    public double battery = 12.6, boost = 1000, egrPosition, fuel = 62, oilLife = 71, oilChangeOdometer = 39500;
    public int gear, regenerations = 57;
    public boolean regenerating;
    /** Stored codes: three code bytes and the status byte each. */
    public final List<byte[]> dtcs = new ArrayList<>();

    public ObdSimulator(InputStream commands, OutputStream replies) {
        this.commands = commands;
        this.replies = replies;
        // A token stands at the same position in every profile's table.
        for (int profile = 0; profile <= 12; profile++) {
            String[] table = (String[]) new PidDecoder(profile, null, true).source;
            for (int position = 0; position < table.length; position++) {
                positions.putIfAbsent(table[position], position);
            }
        }
        dtcs.add(new byte[]{0x24, 0x4A, 0x00, 0x2F});
        dtcs.add(new byte[]{0x04, 0x01, 0x00, 0x08});
        reset();
    }

    /** Serves the link in a thread of its own. */
    public static ObdSimulator start(InputStream commands, OutputStream replies) {
        ObdSimulator simulator = new ObdSimulator(commands, replies);
        Thread thread = new Thread(simulator, "obd-simulator");
        thread.setDaemon(true);
        thread.start();
        return simulator;
    }

    @Override
    public void run() {
        StringBuilder command = new StringBuilder();
        while (true) {
            try {
                int c = commands.read();
                if (c < 0) {
                    return;
                }
                if (c != '\r') {
                    command.append((char) c);
                    continue;
                }
                String reply = answer(command.toString());
                command.setLength(0);
                replies.write(reply.getBytes());
                replies.flush();
            } catch (IOException e) {
                // The app's thread on the other end has ended; wait for the next one.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /** The whole reply to one command, echo and prompt included. */
    public synchronized String answer(String command) {
        String eol = linefeeds ? "\r\n" : "\r";
        return (echo ? command + "\r" : "") + String.join(eol, lines(command)) + eol + eol + ">";
    }

    List<String> lines(String command) {
        List<String> lines = new ArrayList<>();
        Integer position = positions.get(command);
        String text = command.replace(" ", "").toUpperCase(Locale.US);
        if (position != null) {
            if (!(priority + header).equals(ECU_REQUEST_ID)) {
                lines.add("NO DATA");
                return lines;
            }
            step();
            byte[] data = value(position);
            if (data == null) {
                lines.add("NO DATA");
            } else {
                int did = DID_BASE + position;
                lines.add(hex(data == OUT_OF_RANGE ? new byte[]{0x7F, 0x22, 0x31} : concat(new byte[]{0x62, (byte) (did >> 8), (byte) did}, data)));
            }
        } else if (text.startsWith("AT")) {
            lines.add(at(text.substring(2)));
        } else if (text.startsWith("ST")) {
            lines.add(text.equals("STDI") ? "STN1110 r4.0" : text.equals("STI") ? "STN1110 v5.6.19" : "?");
        } else if (text.matches("([0-9A-F]{2})+")) {
            if (!(priority + header).equals(ECU_REQUEST_ID)) {
                lines.add("NO DATA");
                return lines;
            }
            step();
            frames(diagnostic(text), lines);
        } else {
            lines.add("?");
        }
        return lines;
    }

    String at(String setting) {
        switch (setting) {
            case "Z":
                reset();
                return "ELM327 v1.5";
            case "I":
                return "ELM327 v1.5";
            case "E0": case "E1":
                echo = setting.endsWith("1");
                return "OK";
            case "L0": case "L1":
                linefeeds = setting.endsWith("1");
                return "OK";
            case "H0": case "H1":
                headers = setting.endsWith("1");
                return "OK";
            case "S0": case "S1":
                spaces = setting.endsWith("1");
                return "OK";
        }
        // ATSH is taken here only with six hex digits. A real ELM327 also accepts a three-digit
        // 11-bit header, which this stub answers with "?". AT CAF (CAN auto formatting), a real
        // ELM327 setting, also gets "?" here, because it matches none of the accepted prefixes.
        if (setting.matches("CP[0-9A-F]{2}")) {
            priority = setting.substring(2);
        } else if (setting.matches("SH[0-9A-F]{6}")) {
            header = setting.substring(2);
        } else if (!setting.matches("(PC|SP|PP|PB|AL|AR|AT|ST|CRA|CF|CM|D).*")) {
            return "?";
        }
        return "OK";
    }

    void reset() {
        echo = true;
        linefeeds = true;
        headers = false;
        spaces = true;
        priority = "18";
        header = "";
    }

    /** UDS answer to a plain hex request. */
    byte[] diagnostic(String request) {
        byte[] r = bytes(request);
        int service = r[0] & 0xFF;
        if (service == 0x22 && r.length == 3) {
            int position = ((r[1] & 0xFF) << 8 | (r[2] & 0xFF)) - DID_BASE;
            byte[] data = position >= 0 && position < 54 ? value(position) : null;
            return data == null || data == OUT_OF_RANGE ? new byte[]{0x7F, 0x22, 0x31} : concat(new byte[]{0x62, r[1], r[2]}, data);
        }
        // Unlike a UDS ECU, which lists only the codes whose status byte shares a bit with the
        // requested status mask, this stub ignores the mask in r[2]. It returns every stored
        // record after a fixed availability mask of 0xFF.
        if (service == 0x19 && r.length == 3 && r[1] == 0x02) {
            return concat(new byte[]{0x59, 0x02, (byte) 0xFF}, records());
        }
        // The group of DTC that follows the 0x14 service byte is ignored here. Every stored code
        // is cleared, whatever group was asked for.
        if (service == 0x14) {
            dtcs.clear();
            return new byte[]{0x54};
        }
        if (service == 0x3E) {
            return new byte[]{0x7E, 0x00};
        }
        if (service == 0x10 && r.length == 2) {
            return new byte[]{0x50, r[1], 0x00, 0x32, 0x01, (byte) 0xF4};
        }
        return new byte[]{0x7F, r[0], 0x11};
    }

    /** ISO-TP frames of the payload: one single frame, or a first frame and consecutive frames. */
    void frames(byte[] payload, List<String> lines) {
        byte[] id = bytes(ECU_RESPONSE_ID);
        int n = payload.length;
        List<byte[]> frames = new ArrayList<>();
        if (n <= 7) {
            frames.add(concat(new byte[]{(byte) n}, payload));
        } else {
            frames.add(concat(new byte[]{(byte) (0x10 | n >> 8), (byte) n}, slice(payload, 0, 6)));
            for (int offset = 6, index = 1; offset < n; offset += 7, index++) {
                frames.add(concat(new byte[]{(byte) (0x20 | index & 0x0F)}, slice(payload, offset, 7)));
            }
        }
        // Each frame is printed as eight bytes with its PCI byte and 0xAA padding, even with
        // headers off. A real ELM327 with headers off and CAN auto formatting on drops the PCI
        // byte and padding. For a multi-frame answer it prints a byte count and numbered lines
        // instead.
        for (byte[] frame : frames) {
            byte[] padded = new byte[8];
            Arrays.fill(padded, (byte) 0xAA);
            System.arraycopy(frame, 0, padded, 0, Math.min(8, frame.length));
            lines.add(hex(headers ? concat(id, padded) : padded));
        }
    }

    /** One second of driving. */
    void step() {
        seconds++;
        speed = 60 + 50 * Math.sin(seconds / 90);
        gear = speed < 15 ? 1 : Math.min(6, 1 + (int) (speed / 20));
        rpm = 800 + speed / gear * 45;
        double km = speed / 3600;
        odometer += km;
        coolant += (90 - coolant) * 0.01;
        boost = 1000 + (rpm - 800) * 0.6;
        battery = 14.1 + 0.1 * Math.sin(seconds / 7);
        fuel = Math.max(0, fuel - km * 0.07);
        oilLife = Math.max(0, oilLife - km * 0.003);
        egrPosition = !regenerating && coolant > 60 && rpm < 2500 ? 4 + 2 * Math.sin(seconds / 5) : 0;
        if (regenerating) {
            clogging = Math.max(0, clogging - 0.1);
            regenerationProgress = (regenerationStartClogging - clogging) / (regenerationStartClogging - 10) * 100;
            if (clogging <= 10) {
                regenerating = false;
                regenerations++;
                averageRegenerationDistance = averageRegenerationDistance * 0.8 + (odometer - lastRegenerationOdometer) * 0.2;
                averageRegenerationMinutes = averageRegenerationMinutes * 0.8 + (seconds - regenerationStartTime) / 60 * 0.2;
                averageRegenerationTemperature = averageRegenerationTemperature * 0.8 + dpfTemperature * 0.2;
                lastRegenerationOdometer = odometer;
                regenerationProgress = 0;
            }
        } else {
            clogging += km * 1.5;
            if (clogging >= 80) {
                regenerating = true;
                regenerationStartClogging = clogging;
                regenerationStartTime = seconds;
            }
        }
        dpfTemperature += ((regenerating ? 620 : 180 + speed * 2.5) - dpfTemperature) * 0.05;
    }

    /** The data bytes of a table position: null where the car has no such value. */
    byte[] value(int position) {
        switch (position) {
            case 0: return u16((dpfTemperature + 40) / 0.02);
            case 1: return u16(clogging * 3 * (0.3 + speed / 100) + 32767);
            case 2: return new byte[]{0};
            case 3: return u16(clogging * 65.536);
            case 4: return u16(regenerationProgress * 655.36);
            case 5: return new byte[]{(byte) (regenerating ? 0x01 : 0)};
            case 6: return u16(0);
            case 7: return u24(lastRegenerationOdometer * 10);
            case 8: return u16(averageRegenerationDistance);
            case 9: return u16(averageRegenerationMinutes);
            case 10: return u16((averageRegenerationTemperature + 40) / 0.02);
            case 11: return u16(regenerations);
            case 12: case 13: return OUT_OF_RANGE;
            case 14: return u16((100 - oilLife) * 655.36);
            case 15: return u24(oilChangeOdometer * 10);
            case 16: return u16((oilChangeOdometer + 30000 - odometer) / 10);
            case 17: return new byte[]{1};
            case 18: return new byte[]{(byte) (1 | (coolant > 60 ? 2 : 0) | (speed < 1 ? 4 : 0))};
            case 19: return u16((coolant < 60 ? 0x01 : 0) | (regenerating ? 0x10 : 0) | (battery < 12.2 ? 0x20 : 0));
            case 20: return new byte[]{0x03};
            case 21: return bytes(ISO_CODE);
            case 22: return new byte[0];
            case 23: return "55282328".getBytes();
            case 24: return "10SW012345".getBytes();
            case 25: return new byte[]{(byte) gear};
            case 26: return new byte[]{(byte) (speed < 15 ? 1 : 0)};
            case 27: return u16(battery * 2000);
            case 28:
                dtcs.clear();
                return new byte[0];
            case 29: return records();
            case 30: return "SIM00000000000001".getBytes();
            case 31: return new byte[]{0};
            case 32: return u16(boost + 32767);
            case 33: return u16(rpm * 4);
            case 34: case 53: return u16(fuel * 655.36);
            case 35: return u16((coolant + 40) / 0.02);
            case 36: return u16(speed * 128);
            case 37: return u24(odometer * 10);
            case 38: return new byte[]{(byte) (egrPosition > 0 ? 1 : 0)};
            case 39: case 40: return u16((egrPosition + 20) / 0.01);
            case 41: return new byte[]{(byte) (egrPosition / 8 * 100)};
            case 42: return u16(20 / 0.01);
            case 43: return new byte[]{(byte) (coolant < 70 ? 1 : 2)};
            case 44: return new byte[]{0};
            case 45: return u16(Math.min(100, (rpm - 800) / 30) * 655.35);
            case 46: return u16((coolant * 0.4 + 20 + 40) / 0.02);
            case 47: return u16(boost * 1.02 + 32767);
            case 50: return new byte[]{75};
            case 51: return u16(42.5 * 10);
            case 52: return new byte[]{0};
            default: return null;
        }
    }

    byte[] records() {
        byte[] all = new byte[0];
        for (byte[] dtc : dtcs) {
            all = concat(all, dtc);
        }
        return all;
    }

    String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(text.length() > 0 && spaces ? " " : "").append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    static byte[] bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    static byte[] u16(double value) {
        int v = (int) Math.round(Math.max(0, Math.min(0xFFFF, value)));
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    static byte[] u24(double value) {
        int v = (int) Math.round(Math.max(0, Math.min(0xFFFFFF, value)));
        return new byte[]{(byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    static byte[] slice(byte[] data, int from, int length) {
        return Arrays.copyOfRange(data, from, Math.min(data.length, from + length));
    }
}
