// Stand-in for the traffic data servers that the app's URLs name (traffic.example,
// flitsdata.example, traffic-app.example, flitsinfo.example, meteo-live.example), which can't be
// had here. A small HTTP server on this machine (the JDK's com.sun.net.httpserver); the app's
// HttpURLConnections reach it through the JVM's proxy setting (http.proxyHost=127.0.0.1,
// http.proxyPort=its port). It answers by path from the data it was loaded with
// (stubs/verkeersdata.json, or a test's own), filters the lists by the roads in pagina, and keeps
// the cameras that are reported and the votes on them.
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerkeersServer implements HttpHandler {

    private static VerkeersServer server;

    /** Every request URI, in the order they came. */
    public final List<String> verzoeken = Collections.synchronizedList(new ArrayList<String>());
    private JSONObject data;

    /** Starts the server on this port once; later calls hand back the same server. */
    public static synchronized VerkeersServer start(int port) throws IOException {
        if (server == null) {
            server = new VerkeersServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", server);
            http.start();
        }
        return server;
    }

    /** Replaces all data: a JSON object with the arrays files, flitsers, traject and liveweer. */
    public synchronized void laad(String json) throws JSONException {
        data = new JSONObject(json);
        verzoeken.clear();
    }

    /** The camera with this id, as the server now holds it. */
    public synchronized JSONObject flitser(String id) throws JSONException {
        JSONArray flitsers = data.getJSONArray("flitsers");
        for (int i = 0; i < flitsers.length(); i++) {
            if (flitsers.getJSONObject(i).getString("id").equals(id)) {
                return flitsers.getJSONObject(i);
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        verzoeken.add(uri);
        String path = exchange.getRequestURI().getPath();
        String pagina = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String antwoord;
        int status = 200;
        try {
            synchronized (this) {
                antwoord = antwoord(pagina, query);
            }
        } catch (JSONException e) {
            antwoord = e.getMessage();
            status = 500;
        }
        if (antwoord == null) {
            antwoord = "Niet gevonden: " + pagina;
            status = 404;
        }
        byte[] body = antwoord.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String antwoord(String pagina, Map<String, String> query) throws JSONException {
        switch (pagina) {
            case "json-live-info.php":
                return lijst("files", query.get("pagina"), new JSONObject()
                        .put("weg", "").put("naarplaats", "Geen files").put("wat", "").put("waar", "")
                        .put("km", "").put("lat", "").put("lon", ""));
            case "json-live-flitsers.php":
                return lijst("flitsers", query.get("pagina"), new JSONObject()
                        .put("weg", "").put("naar", "Geen flitsers").put("hmp", "").put("aanmeldingstijd", "")
                        .put("id", "").put("aanwezig", "").put("verdwenen", ""));
            case "jsonflitsers.php":
                return new JSONObject().put("flitsers", data.getJSONArray("flitsers")).toString();
            case "jsontraject.php":
                return new JSONObject().put("traject", data.getJSONArray("traject")).toString();
            case "weerwaarnemingen.php":
                return new JSONObject().put("liveweer", data.getJSONArray("liveweer")).toString();
            case "flitsermelderpro.php":
                return melden(query);
            case "flitserwaarderen.php":
                return waarderen(query);
            default:
                return null;
        }
    }

    /** The entries of one list whose road is in pagina (-A2-N: A2 and every N-road). */
    private String lijst(String naam, String pagina, JSONObject geen) throws JSONException {
        List<String> wegen = Arrays.asList((pagina == null ? "" : pagina).split("-"));
        JSONArray alle = data.getJSONArray(naam);
        JSONArray gekozen = new JSONArray();
        for (int i = 0; i < alle.length(); i++) {
            String weg = alle.getJSONObject(i).getString("weg");
            if (wegen.contains(weg) || (weg.startsWith("N") && wegen.contains("N"))) {
                gekozen.put(alle.getJSONObject(i));
            }
        }
        if (gekozen.length() == 0) {
            gekozen.put(geen);
        }
        return new JSONObject().put(naam, gekozen).toString();
    }

    private String melden(Map<String, String> query) throws JSONException {
        JSONArray flitsers = data.getJSONArray("flitsers");
        int id = 0;
        for (int i = 0; i < flitsers.length(); i++) {
            id = Math.max(id, flitsers.getJSONObject(i).getInt("id"));
        }
        JSONObject flitser = new JSONObject()
                .put("id", String.valueOf(id + 1))
                .put("weg", query.get("wegnr"))
                .put("hmp", query.get("hmp"))
                .put("naar", query.get("richting"))
                .put("lat", query.get("lat"))
                .put("lng", query.get("long"))
                .put("aanmeldingstijd", new SimpleDateFormat("HH:mm").format(new Date()))
                .put("aanwezig", 1)
                .put("verdwenen", 0);
        flitsers.put(flitser);
        return flitser.toString();
    }

    private String waarderen(Map<String, String> query) throws JSONException {
        JSONObject flitser = flitser(query.get("idnummer"));
        if (flitser == null) {
            return null;
        }
        String veld = "plus".equals(query.get("plusmin")) ? "aanwezig" : "verdwenen";
        flitser.put(veld, flitser.getInt(veld) + 1);
        return flitser.toString();
    }

    private static Map<String, String> query(String rauw) {
        Map<String, String> query = new HashMap<>();
        if (rauw != null) {
            for (String paar : rauw.split("&")) {
                int is = paar.indexOf('=');
                if (is > 0) {
                    query.put(paar.substring(0, is), URLDecoder.decode(paar.substring(is + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
