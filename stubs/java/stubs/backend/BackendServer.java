// Stand-in for the operator's retailer backend, which can't be had here. The app (run under
// Robolectric) talks to it over HTTP on this machine through its own Retrofit interface
// (unnamed.RetailerApi): same methods, paths and JSON as the app's model classes. It keeps real
// state (stubs/backend-data.json seeds it): users and passwords, sessions, one-time passwords
// (logged and readable with lastOtp instead of being texted), balances, menus and permissions.
// Each area of the app adds its endpoints in its own class, listed once in AREAS below.
//
// Start: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.backend.BackendServer -Dexec.args=8089
// In a test: BackendServer server = BackendServer.start(0); server.baseUrl(); ... server.stop();
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

public final class BackendServer {

    /** One area of the backend: registers its endpoints (a new instance per server, so it may keep state). */
    public interface Area {
        void register(BackendServer server);
    }

    /** Answers one call: the returned object is sent as JSON (null: an empty 200). */
    public interface Handler {
        Object handle(Call call, Store store) throws ApiError;
    }

    /** Every area, registered in this one place. */
    private static final List<Supplier<Area>> AREAS = Arrays.asList(
            StartArea::new,
            LoginArea::new,
            OtpArea::new,
            StaffArea::new, // before ProfileArea: its staff/list and staff/limit come before staff/{id}
            ProfileArea::new,
            PrepaidArea::new,
            SalesArea::new,
            PostpaidArea::new,
            ESimArea::new,
            CustomerArea::new,
            ChangeSimVerifyArea::new,
            PrepaidLegacyArea::new,
            MrtrArea::new,
            ReportArea::new,
            CampaignArea::new,
            NewsArea::new,
            OnlineStoreArea::new,
            ChangePackArea::new,
            DeviceSaleArea::new,
            MnpArea::new,
            SellerArea::new,
            OnlineRegisterArea::new,
            RegisterArea::new,
            RetailerProfileArea::new,
            BuyDolArea::new,
            OwnerArea::new,
            PasswordCheckArea::new,
            FaceCompareArea::new,
            TakePhotoArea::new);

    public static final Path DEFAULT_DATA = Paths.get("stubs", "backend-data.json");

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean trailingSlash;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            String p = path.startsWith("/") ? path.substring(1) : path;
            this.trailingSlash = p.endsWith("/");
            this.segments = p.split("/");
            this.handler = handler;
        }

        boolean matches(String path, Call call) {
            String p = path.startsWith("/") ? path.substring(1) : path;
            if (p.endsWith("/") != trailingSlash) return false;
            String[] parts = p.split("/");
            if (parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    if (call != null) call.pathValues.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;

    private BackendServer(int port, Path data) throws IOException {
        store = new Store(data);
        for (Supplier<Area> area : AREAS) area.get().register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on a port (0: a free one) with the seed file stubs/backend-data.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static BackendServer start(int port, Path data) throws IOException {
        return new BackendServer(port, data);
    }

    /** The base URL the app's Retrofit should use, ending in '/'. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The newest one-time password issued for a mobile number (the real system texts it). */
    public String lastOtp(String msisdn) {
        return store.lastOtp(msisdn);
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint: method and path exactly as the Retrofit interface declares them. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        int status = 200;
        String body = "";
        try (InputStream in = exchange.getRequestBody()) {
            Call call = new Call(exchange, store, in.readAllBytes());
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (r.matches(call.path, null)) {
                    pathKnown = true;
                    if (r.method.equals(call.method)) {
                        route = r;
                        break;
                    }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, ApiError.BAD_REQUEST, "Method not allowed")
                        : new ApiError(404, ApiError.NOT_FOUND, "No such service");
            }
            route.matches(call.path, call);
            Object result;
            synchronized (store) {
                result = route.handler.handle(call, store);
            }
            if (result != null) body = gson.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            body = gson.toJson(e.body(request));
        } catch (RuntimeException e) {
            status = 500;
            JsonObject o = new ApiError(500, "10055500", "Internal error: " + e).body(request);
            body = gson.toJson(o);
            e.printStackTrace();
        }
        System.out.println("[backend] " + request + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA;
        BackendServer server = start(port, data);
        System.out.println("[backend] stand-in listening at " + server.baseUrl() + " (data " + data + ")");
    }
}
