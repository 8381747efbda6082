// Stand-in for the licence server (not served here): a local HTTP server that refuses every licence and purchase check.
package license;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

/**
 * Reads the client's form (request, device, ...) and answers with a refusal naming the device and
 * the check. start points the app's "license_server" setting at it.
 */
public final class LicenseServer {

    public static HttpServer start(Context context) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String device = "?";
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String field : form.split("&")) {
                if (field.startsWith("device=")) {
                    device = URLDecoder.decode(field.substring(7), "UTF-8");
                }
            }
            byte[] answer = ("ERR: " + exchange.getRequestURI().getPath().substring(1) + " check refused, no licence for device " + device)
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("license_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/").apply();
        return server;
    }
}
