package androidx.emoji2.text;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;

import bluetooth.Elm327Transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One obfuscated name for merged roles. Text role: o and j hand their text on unchanged (no
 * decoding, no key), so encoded texts stay opaque tokens. Link role: a is the Elm327Transport, b the
 * adapter's address, c the MainService. Licence role: c is the Context; the licence server's address
 * is the "license_server" setting.
 */
public final class u_2 {
    public Object a;
    public Object b;
    public Object c;

    public u_2() {
    }

    public u_2(Context context) {
        this.c = context;
    }

    /** Hands the text on as it is; nothing is decoded. */
    public final String o(String text) {
        return text;
    }

    /** Hands the bytes on as text, as they are; a and b are not used as a key. */
    public static String j(byte[] a, byte[] b, byte[] text) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException {
        return new String(text);
    }

    /** Opens the link to the adapter. */
    public final boolean connect() {
        return ((Elm327Transport) a).connect((String) b);
    }

    public final void disconnect() {
        ((Elm327Transport) a).disconnect();
    }

    /** A new licence request for this device: its id and a random challenge. */
    public final String u(String deviceId) {
        return deviceId + ":" + Long.toHexString(new SecureRandom().nextLong());
    }

    /** Asks the licence server to confirm the purchase: a valid one gets the request back. */
    public final String I(String request, String deviceId, Purchase purchase) throws IOException {
        return ask("purchase", "request=" + encode(request) + "&device=" + encode(deviceId)
                + "&order=" + encode(purchase.getOrderId()) + "&token=" + encode(purchase.getPurchaseToken()));
    }

    /** Asks the licence server for this install's licence: "name=HEX;name=HEX", or a text with ERR. */
    public final String t(String request, String signatureHash, String deviceId, String purchaseState, String appInfo) throws IOException {
        return ask("license", "request=" + encode(request) + "&signature=" + encode(signatureHash) + "&device="
                + encode(deviceId) + "&purchase=" + encode(purchaseState) + "&app=" + encode(appInfo));
    }

    private String ask(String path, String form) throws IOException {
        String server = PreferenceManager.getDefaultSharedPreferences((Context) c).getString("license_server", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            StringBuilder answer = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    answer.append(line);
                }
            }
            return answer.toString();
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
