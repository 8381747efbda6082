/*
 * Drives an ELM327 OBD adapter over a transport held by the link, sending AT commands and ISO-TP
 * diagnostic requests. sendCommand is the single path for every exchange: it sends, retries on
 * empty or NO DATA replies, strips echo and prompt, reassembles frames for diagnostic requests and
 * turns adapter error text into AdapterException codes. configureCan and isAdapterReady are built
 * from sequences of sendCommand calls. The cache fields let configureCan skip resending CAN setup
 * when nothing changed, and header must be set by configureCan before diagnostic reassembly can
 * match any frame.
 */
package elm327;

import android.content.Context;

import androidx.emoji2.text.u_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.MainService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import state.ConnectionStateMapper;
import bluetooth.Elm327Transport;

public class Elm327Adapter {
    public final Context context;
    public final u_2 link; // may be null
    public int header = 0; // header of the frames used to reassemble ISO-TP responses

    // Cache state
    public Integer baudRate = null;
    public Boolean settingsApplied = null;
    public Integer rxFilter = null;
    public Integer txHeader = null;
    public Integer canMask = null;
    public int protocolId = 0; // Initialized with invalid value to force config
    public Integer streamTimeout = null;
    public Boolean obdMode2 = null;
    public Integer responseMode = null;

    public Elm327Adapter(MainService context, u_2 link) {
        this.context = context;
        this.link = link;
        AppUtil.log(2, 1, context, "ComDevELM327()");
    }

    /**
     * Returns the cleaned reply text, or the reassembled payload hex for requests starting with
     * "."; the dots are removed before sending, so ".22F190" goes out as "22F190\r".
     */
    public final String sendCommand(String cmd) throws AdapterException {
        // A leading "." marks a diagnostic request whose ISO-TP frames are reassembled
        boolean diagnosticRequest = cmd.startsWith(".");
        String result = "";
        int retries = 0;

        // The outer loop only repeats when a diagnostic reply is a busy negative response; every
        // other path returns or throws in its first pass.
        while (retries < 5) {
            String cmdWithTerminator = cmd.replace(".", "") + "\r"; // commands end with a carriage return
            // Each NO DATA reply uses one of five attempts; null replies are free for the first
            // two, then, because nullRetries is never reset, every further null costs one attempt
            // and turns into an empty buffer.
            int noDataRetries = 5;
            int nullRetries = 0;
            String buffer;
            while (true) {
                String txLog = "TX >> # " + cmdWithTerminator.replace("\r", "").replace("\n", "") + " #";
                AppUtil.log(2, 4, context, txLog);
                if (diagnosticRequest) {
                    AppUtil.log(3, 4, context, txLog);
                }

                MainService sendService = (MainService) link.c;
                try {
                    ((Elm327Transport) link.a).send(cmdWithTerminator);
                } catch (IOException e) {
                    AppUtil.log(1, 2, sendService, e.getMessage());
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    AppUtil.log(1, 2, sendService, writer.toString());
                } catch (RuntimeException e) {
                    AppUtil.log(1, 2, sendService, e.getMessage());
                }

                MainService receiveService = (MainService) link.c;
                try {
                    buffer = ((Elm327Transport) link.a).receiveResult();
                } catch (RuntimeException e) {
                    AppUtil.log(1, 2, receiveService, e.getMessage());
                    buffer = null;
                } catch (Exception e) {
                    // IOException or TimeoutException
                    AppUtil.log(1, 2, receiveService, e.getMessage());
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    AppUtil.log(1, 2, receiveService, writer.toString());
                    buffer = null;
                }

                // The reply is uppercased before the NO DATA test and every later error check, so
                // all those string matches assume uppercase text.
                if (buffer != null) {
                    String rxLog = "RX << # " + buffer.replace("\r", "").replace("\n", "") + " #";
                    AppUtil.log(2, 4, context, rxLog);
                    buffer = buffer.toUpperCase();
                    if (!buffer.contains("NO DATA")) {
                        break;
                    }
                    noDataRetries--;
                } else {
                    // Log NULL responses
                    AppUtil.log(2, 4, context, "RX << NULL - Retrying transmission...");
                    nullRetries++;
                    if (nullRetries >= 3) {
                        AppUtil.log(2, 4, context, "RX << NULL - Max null retries reached");
                        noDataRetries--;
                        buffer = "";
                    }
                }
                // When attempts run out, buffer holds either the last NO DATA reply or an empty
                // string, and the checks below turn both into code 12.
                if (noDataRetries <= 0) {
                    break;
                }
            }

            // Removes the echoed command, in case echo is still on, and the ">" prompt before
            // parsing.
            String response = buffer.replace(cmdWithTerminator, "");
            response = response.replace(">", ""); // Remove prompt

            if (diagnosticRequest && !response.isEmpty()) {
                // Join the payload of the frames that carry the expected header
                String headerHex = String.format(Locale.US, "%08X", Integer.valueOf(this.header));
                String[] lines = response.split("\r");
                StringBuilder builder = new StringBuilder();
                int payloadLength = 0;
                for (String line : lines) {
                    // Stops reading lines once the builder holds two hex digits per expected byte,
                    // so trailing frames or noise are dropped.
                    if (payloadLength > 0 && builder.length() >= payloadLength * 2) {
                        break;
                    }
                    if (line.startsWith(headerHex)) {
                        String frame = line.replace(headerHex, "").replace(" ", "");
                        // The high nibble of the first byte selects the frame kind: "0362F190"
                        // gives 0x0_, length 3, payload "62F190"; "101462..." gives 0x1_, length
                        // 0x014 = 20 bytes, payload after four digits; "21..." appends after two
                        // digits.
                        int frameType = Integer.parseInt(frame.substring(0, 2), 16) & 0xf0;
                        if (frameType == 0x00) {
                            // single frame
                            payloadLength = Integer.parseInt(frame.substring(0, 2), 16) & 0xf;
                            builder.append(frame.substring(2));
                        } else if (frameType == 0x10) {
                            // first frame
                            payloadLength = Integer.parseInt(frame.substring(0, 4), 16) & 0xfff;
                            builder.append(frame.substring(4));
                        } else if (frameType == 0x20) {
                            // consecutive frame
                            builder.append(frame.substring(2));
                        }
                    }
                }
                // If no matching frame set a length, response keeps the raw reply text; otherwise
                // it is cut to the declared length, or left short when frames were missing.
                if (payloadLength > 0) {
                    int hexLength = payloadLength * 2;
                    response = hexLength <= builder.length() ? builder.substring(0, hexLength) : builder.substring(0);
                }
            }

            result = response.replace("\r", "").replace("\n", "");

            // Checks run in this order, so a reply matching several phrases gets the first code
            // listed here.
            if (result.contains("?")) {
                throw new AdapterException("ELM327 - Misunderstood command received", 1);
            }
            if (result.contains("ACT ALERT")) {
                throw new AdapterException("COM - ACT Alert", 2);
            }
            if (result.contains("!ACT ALERT")) {
                throw new AdapterException("COM - ACT Alert", 2);
            }
            if (result.contains("BUFFER FULL")) {
                throw new AdapterException("COM - Buffer full", 3);
            }
            if (result.contains("BUS BUSY")) {
                throw new AdapterException("COM - Bus busy", 4);
            }
            if (result.contains("BUS ERROR")) {
                throw new AdapterException("COM - Bus error", 5);
            }
            if (result.contains("CAN ERROR")) {
                throw new AdapterException("COM - CAN Error", 6);
            }
            if (result.contains("DATA ERROR")) {
                throw new AdapterException("COM - " + result, 7);
            }
            // Generic ERR is code 8 only when the reply is not an FB ERROR or <RX ERROR, which
            // keep their own codes 9 and 13.
            if (result.contains("ERR") && !result.contains("FB ERROR") && !result.contains("<RX ERROR")) {
                throw new AdapterException("COM - " + result, 8);
            }
            if (result.contains("FB ERROR")) {
                throw new AdapterException("COM - FB Error", 9);
            }
            if (result.contains("LP ALERT")) {
                throw new AdapterException("COM - LP Alert", 10);
            }
            if (result.contains("!LP ALERT")) {
                throw new AdapterException("COM - LP Alert", 10);
            }
            if (result.contains("LV RESET")) {
                throw new AdapterException("COM - LV Reset", 11);
            }
            if (result.contains("NO DATA")) {
                throw new AdapterException("COM - NO Data", 12);
            }
            // An empty cleaned reply, including one left after exhausting null retries, is
            // reported the same as NO DATA.
            if (result.isEmpty()) {
                throw new AdapterException("COM - NO Data", 12);
            }
            if (result.contains("<RX ERROR")) {
                throw new AdapterException("COM - " + result, 13);
            }
            if (result.contains("STOPPED")) {
                throw new AdapterException("COM - Stopped", 14);
            }
            if (result.contains("UNABLE TO CONNECT")) {
                throw new AdapterException("COM - Unable to connect", 15);
            }

            if (diagnosticRequest) {
                String rxLog = "RX << # " + result + " #";
                AppUtil.log(3, 4, context, rxLog);

                // Spaces are removed so the caller gets continuous hex and the busy test below
                // reads fixed offsets.
                result = result.replace(" ", "");

                // Negative response 0x21 (busy, repeat request): send again
                if (result.startsWith("7F") && result.startsWith("21", 4)) {
                    // For "7F2221" the service byte is 22 and the code 21; the fifth busy reply
                    // throws code 16 instead of sending again.
                    retries++;
                    if (retries == 5) {
                        throw new AdapterException("Too many retries", 16);
                    }
                    continue;
                }
            }

            return result;
        }

        return result;
    }

    public String getAdapterInfo() throws AdapterException {
        return sendCommand("AT I").trim();
    }

    /**
     * Without a link it reports ready without sending anything; otherwise it resets the adapter
     * first and then sends each setting command, and any AdapterException from them reaches the
     * caller.
     */
    public boolean isAdapterReady() throws AdapterException {
        if (link == null) {
            return true;
        }
        boolean isReady = true;
        if (sendCommand("AT Z").isEmpty()) {
            return false;
        }
        if (sendCommand("AT E0").isEmpty()) {
            isReady = false;
        }
        if (sendCommand("AT L0").isEmpty()) {
            isReady = false;
        }
        if (sendCommand("AT H1").isEmpty()) {
            isReady = false;
        }
        if (sendCommand("AT S0").isEmpty()) {
            isReady = false;
        }
        return isReady;
    }

    /**
     * Spaces are stripped, so "22 F1 90" is sent as "22F190".
     */
    public String sendRaw(String data) throws AdapterException {
        String cmd = data.replace(" ", "");
        return sendCommand(cmd);
    }

    /**
     * Sets up the adapter's CAN protocol, response handling and timeout, but only if the cached
     * state differs from the requested one; header is always updated first, even when nothing is
     * sent.
     */
    public void configureCan(int streamTimeout, int responseMode, boolean hasAdaptiveTiming, boolean efuses) throws AdapterException {
        // Apply settings only if they differ from cache
        int targetBaudRate = 500000;
        // In hex these are 0x18DA10F1, 0x18DAF110 and 0x1FFFFFFF, matching the header and filter
        // values sent below.
        int targetRxFilter = 416944369;
        int targetTxHeader = 417001744;
        int targetCanMask = 536870911;
        int targetProtocolId = 1;
        header = targetTxHeader;

        boolean noChange = (settingsApplied != null && settingsApplied) &&
                           (this.baudRate != null && this.baudRate == targetBaudRate) &&
                           (this.rxFilter != null && this.rxFilter == targetRxFilter) &&
                           (this.txHeader != null && this.txHeader == targetTxHeader) &&
                           (this.canMask != null && this.canMask == targetCanMask) &&
                           (this.protocolId == targetProtocolId) &&
                           (this.streamTimeout != null && this.streamTimeout == streamTimeout) &&
                           (this.responseMode != null && this.responseMode == responseMode) &&
                           (this.obdMode2 != null && this.obdMode2 == efuses);

        if (!noChange) {
             // Commands are sent only when ConnectionStateMapper.map(1) returns 0; otherwise
             // nothing is sent, yet the cache below is still updated.
             if (ConnectionStateMapper.map(1) == 0) {
                 sendCommand("AT PC"); // Close protocol
                 sendCommand("AT SP B"); // User-defined CAN protocol B, set up by PP 2C and PP 2D

                 if (efuses) {
                    sendCommand("AT PP 2C SV 41");
                    sendCommand("AT PP 2C ON");
                    sendCommand(String.format(Locale.US, "AT PP 2D SV %02X", 0x01));
                    sendCommand("AT PP 2D ON");
                    sendCommand(String.format(Locale.US, "AT PB 41 %02X", 0x01));
                 } else {
                    sendCommand("AT PP 2C SV 01");
                    sendCommand("AT PP 2C ON");
                    sendCommand(String.format(Locale.US, "AT PP 2D SV %02X", 0x01));
                    sendCommand("AT PP 2D ON");
                    sendCommand(String.format(Locale.US, "AT PB 01 %02X", 0x01));
                 }
                 sendCommand("AT AL"); // Allow long messages

                 if (responseMode == 2) {
                    sendCommand("AT AR");
                 }
                 sendCommand(String.format(Locale.US, "AT CP %02X", 0x18)); // CAN priority bits
                 sendCommand(String.format(Locale.US, "AT SH %06X", 0xDA10F1)); // Set Header

                 // If the first CRA command fails, for example with code 1 for a "?" reply, the
                 // same filter is set through CF and CM instead.
                 if (responseMode == 1) {
                    try {
                        sendCommand("AT CRA");
                        sendCommand(String.format(Locale.US, "AT CRA %08X", 0x18DAF110)); // CAN Receive Address (Filter)
                    } catch (AdapterException e) {
                        sendCommand(String.format(Locale.US, "AT CF %08X", 0x18DAF110)); // Set Frame ID Filter
                        sendCommand("AT CM 1FFFFFFF"); // Set Frame ID Mask
                    }
                 }

                 if (hasAdaptiveTiming) {
                    sendCommand("AT AT1"); // Adaptive Timing 1 (Auto)
                    sendCommand("AT ST 7D"); // Set Timeout
                 } else {
                    sendCommand("AT AT0");
                    // The timeout is sent as a quarter of streamTimeout, masked to one byte: 200
                    // becomes 50, sent as "AT ST 32".
                    sendCommand(String.format(Locale.US, "AT ST %02X", ((streamTimeout / 4) & 0xFF)));
                 }
             }
        }

        // Update Cache
        this.baudRate = targetBaudRate;
        // An AdapterException from any command above skips these updates, so the next call retries
        // the full setup.
        this.settingsApplied = true;
        this.rxFilter = targetRxFilter;
        this.txHeader = targetTxHeader;
        this.canMask = targetCanMask;
        this.protocolId = targetProtocolId;
        this.streamTimeout = streamTimeout;
        this.obdMode2 = efuses;
        this.responseMode = responseMode;
    }
}
