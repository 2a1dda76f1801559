// Stand-in for the app's backend: the travel API the app posts to (TravelApi and com.torvenor.sdk.service).
// Every call is a POST of a JSON TravelReq envelope ({"data":..,"userID":..,"token":..,...}, or a flat map),
// answered with a TravelResp {"resultCode":"0000","resultMsg":"..","data":..}. State lives in memory (Store).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class TravelServer {

    public static final String OK = "0000";
    /** missing or malformed parameters */
    public static final String BAD_REQUEST = "0001";
    /** phone already registered */
    public static final String USER_EXISTS = "0002";
    /** no such user */
    public static final String NO_USER = "0003";
    /** wrong password */
    public static final String WRONG_PASSWORD = "0004";
    /** wrong or expired SMS code */
    public static final String WRONG_CODE = "0005";
    /** no or unknown token */
    public static final String NOT_LOGGED_IN = "0006";
    /** no such item (passenger, address, flight, order, ...) */
    public static final String NOT_FOUND = "0007";
    /** fare or room sold out, not enough seats */
    public static final String SOLD_OUT = "0008";
    /** the order's state does not allow this */
    public static final String BAD_STATE = "0009";
    /** third-party account already bound: user info returned */
    public static final String THIRD_PARTY_BOUND = "0035";
    /** third-party account not bound yet: a phone must be bound first */
    public static final String THIRD_PARTY_NEW = "0036";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** The state of the last started server, so a test can read the SMS codes it sent. */
    private static volatile Store lastStore;
    /** The envelope of the last call per path, so a test can see what the app sent. */
    private static final java.util.Map<String, JsonObject> lastEnvelopes = new java.util.concurrent.ConcurrentHashMap<>();

    private final HttpServer http;
    private final Store store;
    private final AccountApi accountApi;
    private final ProfileApi profileApi;
    private final CommonApi commonApi;
    private final FlightApi flightApi;
    private final OrderApi orderApi;
    private final HotelApi hotelApi;
    /** the colour (its number in the order first asked) of each placeholder image handed out */
    private final java.util.Map<String, Integer> shades = new java.util.HashMap<>();

    private TravelServer(HttpServer http) {
        this.http = http;
        this.store = new Store();
        this.accountApi = new AccountApi(this, store);
        this.profileApi = new ProfileApi(this, store);
        this.commonApi = new CommonApi(this, store);
        this.flightApi = new FlightApi(this, store);
        this.orderApi = new OrderApi(this, store);
        this.hotelApi = new HotelApi(this, store);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static TravelServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            final TravelServer server = new TravelServer(http);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    server.serve(exchange);
                }
            });
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            lastStore = server.store;
            System.out.println("[server] travel API on " + server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the travel API on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes an Android release (as the backend's admin would): getLastVersion offers it from now on. */
    public void releaseAndroid(String version, String minVersion) {
        synchronized (store) {
            commonApi.releaseAndroid(version, minVersion);
        }
    }

    Store store() {
        return store;
    }

    FlightApi flights() {
        return flightApi;
    }

    OrderApi orders() {
        return orderApi;
    }

    HotelApi hotels() {
        return hotelApi;
    }

    void releaseSeats(com.google.gson.JsonObject order) {
        if ("plane".equals(Call.text(order.get("kind")))) {
            flightApi.releaseSeats(order);
        } else {
            hotelApi.releaseRooms(order);
        }
    }

    /** The envelope (TravelReq as JSON) of the last call on this path, e.g. "api/user/login", or null. */
    public static JsonObject lastEnvelope(String path) {
        return lastEnvelopes.get(normalize(path));
    }

    /** The last SMS code sent to this phone by the last started server, or null. */
    public static String lastSmsCode(String phone) {
        Store s = lastStore;
        return s == null ? null : s.lastSmsCode(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("static/") && !path.endsWith(".html")) {
            staticFile(exchange, path);
            return;
        }
        if ("GET".equals(exchange.getRequestMethod()) && !path.startsWith("api/")) {
            page(exchange, path);
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        JsonObject answer;
        try {
            Call call = Call.parse(path, body, contentType);
            lastEnvelopes.put(path, call.env);
            JsonElement data;
            synchronized (store) {
                data = dispatch(path, call);
            }
            if (data == null) {
                status = 404;
                answer = envelope("404", "no such path: " + path, JsonNull.INSTANCE);
            } else {
                answer = envelope(call.code, call.msg, data);
            }
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), e.data == null ? JsonNull.INSTANCE : e.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope("9999", "server error: " + e, JsonNull.INSTANCE);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The web pages the app opens in its web views (H5 links, piazza, cashier): a titled page, or 404. */
    private void page(HttpExchange exchange, String path) throws IOException {
        boolean known = path.startsWith("h5/") || path.startsWith("pay/");
        String html = known
                ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                + "</h1></body></html>"
                : "not found";
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", known ? "text/html;charset=UTF-8" : "text/plain");
        exchange.sendResponseHeaders(known ? 200 : 404, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * The files the data hands out under static/: the update file (a small zip naming the offered version) and,
     * for every image (banners, icons, loading images, cities, hotels, share), a plain placeholder PNG: one solid
     * shape, each address in its own colour.
     */
    private void staticFile(HttpExchange exchange, String path) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        boolean update = path.startsWith("static/app/");
        if (update) {
            ZipOutputStream zip = new ZipOutputStream(buf);
            zip.putNextEntry(new ZipEntry("version.txt"));
            synchronized (store) {
                zip.write(commonApi.androidVersion().getBytes(StandardCharsets.UTF_8));
            }
            zip.close();
        } else {
            boolean icon = path.startsWith("static/icon/");
            int w = icon ? 96 : 480;
            int h = icon ? 96 : 240;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            int shade;
            synchronized (store) {
                shade = shades.computeIfAbsent(path, k -> shades.size());
            }
            g.setColor(Color.getHSBColor((shade * 0.618034f) % 1f, 0.5f, 0.85f));
            if (icon) {
                g.fillOval(0, 0, w, h);
            } else {
                g.fillRect(0, 0, w, h);
            }
            g.dispose();
            ImageIO.write(img, "png", buf);
        }
        byte[] out = buf.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", update ? "application/vnd.android.package-archive" : "image/png");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonElement dispatch(String path, Call call) {
        JsonElement r = accountApi.handle(path, call);
        if (r == null) r = profileApi.handle(path, call);
        if (r == null) r = commonApi.handle(path, call);
        if (r == null) r = flightApi.handle(path, call);
        if (r == null) r = orderApi.handle(path, call);
        if (r == null) r = hotelApi.handle(path, call);
        return r;
    }

    /** "/api/DomesticPlane/orderPay" and "/prefix/api/plane/search" become "api/domesticplane/orderpay", "api/plane/search". */
    static String normalize(String path) {
        String p = path == null ? "" : path;
        int api = p.indexOf("api/");
        if (api >= 0) {
            p = p.substring(api);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase();
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Reads a JSON resource of the data folder (on the class path under server-data/). */
    static JsonElement resource(String name) {
        InputStream in = TravelServer.class.getResourceAsStream("/server-data/" + name);
        if (in == null) {
            throw new IllegalStateException("missing resource /server-data/" + name);
        }
        try {
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonElement e = new JsonParser().parse(r);
            r.close();
            return e;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An error answer: another resultCode and a message. */
    static final class ApiError extends RuntimeException {
        final String code;
        final JsonElement data;

        ApiError(String code, String msg) {
            this(code, msg, null);
        }

        ApiError(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }
}
