/*
 * Stand-in of the app's API server, for local runs and tests (not the real service, which cannot
 * be had here). It speaks the app's protocol on loopback: the 28 paths of WebServicesApi, bodies
 * {"data": AES} in and {"result": AES} out with the app's own key and IV, errors in the same
 * envelope as {"message": ...}, the bare token in the Authorization header. Its state lives in
 * memory (State); passcodes and other mails are printed to the console.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.classpathScope=compile
 * (optional arguments: port, default 8080; then e-mail and password of a verified user to add).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallevo.anemocheckmobile.encrypt.AES256Cipher;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {

    /** The nail cascade that "files" serves, relative to the working directory. */
    private static final String CASCADE = "src/main/assets/haar_cascade_nail.xml";

    private static final String DISCLAIMER = "<h3>Disclaimer</h3><p>The app estimates your haemoglobin from a photo"
            + " of your finger nails. The estimate is not a diagnosis and does not replace a blood test. Please see a"
            + " doctor about any result that worries you.</p><p>Tap Agree to confirm that you have read this.</p>";
    private static final String TERMS = "<h3>Terms of use</h3><p>You may use the app to estimate and record your own"
            + " haemoglobin levels. Tests bought are for your account or for the friend you give a gift code to."
            + " Keep your password to yourself.</p>";
    private static final String PRIVACY = "<h3>Privacy policy</h3><p>We keep your e-mail address, your profile, your"
            + " test results and your purchases to run your account, and use them for nothing else.</p>";

    private interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final boolean secured;
        final Handler handler;

        Route(String method, boolean secured, Handler handler) {
            this.method = method;
            this.secured = secured;
            this.handler = handler;
        }
    }

    /** An error answer: its status and the message the app shows. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(HttpServer http) {
        this.http = http;
        open("POST", "login", c -> state.login(c.json()));
        open("POST", "register", c -> state.register(c.json()));
        open("POST", "forgot", c -> state.forgot(c.json()));
        open("GET", "blood-group", c -> state.bloodGroups());
        open("GET", "country-code", c -> state.countries());
        open("GET", "disclaimer", c -> page(DISCLAIMER));
        open("GET", "terms-use", c -> page(TERMS));
        open("GET", "privacy-policy", c -> page(PRIVACY));
        secured("POST", "verify-otp", c -> state.verifyOtp(c.session, c.json()));
        secured("GET", "resend-otp", c -> state.resendOtp(c.session));
        secured("GET", "logout", c -> state.logout(c.session));
        secured("GET", "token-status", c -> state.tokenStatus(c.session));
        secured("GET", "update-device-token", c -> state.updateDeviceToken(c.session, c.header("device_token")));
        secured("GET", "profile", c -> state.profile(c.session));
        secured("POST", "profile-update", c -> state.profileUpdate(c.session, c.json()));
        secured("GET", "dashboard", c -> state.dashboard(c.session, version(cascade()), url() + "tutorial.mp4"));
        secured("GET", "files", c -> files(c.session));
        secured("POST", "anemia-algorithm", c -> state.anemiaAlgorithm(c.session, c.multipartJson(), c.multipartPart("image")));
        secured("POST", "external-test", c -> state.externalTest(c.session, c.json()));
        secured("POST", "test-history-list", c -> state.testHistory(c.session, c.json()));
        secured("POST", "share-test-history",
                c -> new Reply(200, "application/pdf", state.shareHistory(c.session, c.json())));
        secured("GET", "plan", c -> state.plans(c.session));
        secured("POST", "apply-coupon-code", c -> state.applyCoupon(c.session, c.json()));
        secured("POST", "capture_payment", c -> state.capturePayment(c.session, c.form()));
        secured("POST", "create-customer", c -> state.createCustomer(c.session, c.form()));
        secured("GET", "fetch-monthly-subscription", c -> state.subscription(c.session));
        secured("POST", "cancel-subscription", c -> state.cancelSubscription(c.session, c.json()));
        secured("POST", "purchase-history", c -> state.purchaseHistory(c.session, c.json()));
    }

    /**
     * Starts on 127.0.0.1 at args[0] (default 8080); args[1], args[2] and optionally args[3]: the
     * e-mail, password and tests left of a verified user to add.
     */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 2) {
            server.addUser(args[1], args[2], args.length > 3 ? Integer.parseInt(args[3]) : 0);
            System.out.println("Added the verified user " + args[1]);
        }
        System.out.println("Stand-in API server listening at " + server.url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    /** The app's base URL for this server, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds a verified user with this many tests left, as an account made elsewhere would be. */
    public void addUser(String email, String password, int tests) {
        state.addUser(email, password, tests);
    }

    /**
     * What the app sent with the last nail test of this e-mail: the request's JSON, with its photo
     * in Base64 as "image" ("" when it came without one); null when there is none.
     */
    public JsonObject lastTestSent(String email) {
        return state.lastTestSent(email);
    }

    /** Gives a known user the profile a sign-up stores (gender 1-3, blood group id 1-8). */
    public void setProfile(String email, String countryCode, String mobileNumber, String dob, int gender,
            int bloodGroup) {
        state.setProfile(email, countryCode, mobileNumber, dob, gender, bloodGroup);
    }

    /** The passcode last mailed to this e-mail; null once verified or when unknown. */
    public String passcodeOf(String email) {
        return state.passcodeOf(email);
    }

    private void open(String method, String path, Handler handler) {
        routes.put(path, new Route(method, false, handler));
    }

    private void secured(String method, String path, Handler handler) {
        routes.put(path, new Route(method, true, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        Reply reply;
        try {
            if (route == null) {
                throw new Failure(404, "There is no " + path + " here.");
            }
            if (!route.method.equals(exchange.getRequestMethod())) {
                throw new Failure(405, path + " takes " + route.method + ".");
            }
            Call call = new Call(exchange);
            if (route.secured) {
                call.session = state.session(call.header("Authorization"));
                if (call.session == null) {
                    throw new Failure(404, "Your session has ended. Please log in again.");
                }
            }
            Object out = route.handler.handle(call);
            reply = out instanceof Reply ? (Reply) out : envelope(200, (JsonObject) out);
        } catch (Failure f) {
            // create-customer's errors are shown raw by the app, so they go as plain text
            reply = "create-customer".equals(path)
                    ? new Reply(f.status, "text/plain; charset=utf-8", f.getMessage().getBytes(UTF_8))
                    : envelope(f.status, State.obj("message", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, State.obj("message", "The stand-in server failed: " + e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach(exchange.getResponseHeaders()::set);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply envelope(int status, JsonObject payload) {
        String sealed = Base64.getEncoder().encodeToString(encrypt(payload.toString()));
        return new Reply(status, "application/json; charset=utf-8",
                State.obj("result", sealed).toString().getBytes(UTF_8));
    }

    private static JsonObject page(String html) {
        return State.obj("result", State.obj("content_text",
                "<html><body>" + html + "<p><small>Text of the local stand-in server.</small></p></body></html>"));
    }

    /** The cascade with the session's token and the file's version in the headers. */
    private static Reply files(State.Session session) {
        byte[] bytes = cascade();
        if (bytes == null) {
            throw new Failure(500, "The server has no cascade file.");
        }
        Reply reply = new Reply(200, "application/xml", bytes);
        reply.headers.put("Authorization", session.token);
        reply.headers.put("version", version(bytes));
        return reply;
    }

    private static byte[] cascade() {
        try {
            return Files.readAllBytes(Paths.get(CASCADE));
        } catch (IOException e) {
            return null;
        }
    }

    /** The first 12 hex digits of the file's SHA-256, "" without a file. */
    private static String version(byte[] bytes) {
        try {
            return bytes == null ? "" : hex(MessageDigest.getInstance("SHA-256").digest(bytes)).substring(0, 12);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] encrypt(String plain) {
        try {
            return AES256Cipher.AES_Encode(AESProjectActivity.IV.getBytes(UTF_8), AESProjectActivity.KEY.getBytes(UTF_8),
                    plain.getBytes(UTF_8));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String base64) {
        try {
            return new String(AES256Cipher.AES_Decode(AESProjectActivity.IV.getBytes(UTF_8),
                    AESProjectActivity.KEY.getBytes(UTF_8), Base64.getDecoder().decode(base64.trim())), UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            throw new Failure(400, "The request could not be decrypted.");
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** One request: its headers, body and, on secured paths, the session of its token. */
    private static final class Call {
        private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
        private final HttpExchange exchange;
        private final byte[] body;
        State.Session session;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.body = exchange.getRequestBody().readAllBytes();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value.trim();
        }

        /** The decrypted "data" of {"data": ...}. */
        private String data() {
            try {
                return decrypt(State.str(new Gson().fromJson(new String(body, UTF_8), JsonObject.class), "data"));
            } catch (RuntimeException e) {
                if (e instanceof Failure) {
                    throw e;
                }
                throw new Failure(400, "The request could not be read.");
            }
        }

        JsonObject json() {
            return parse(data());
        }

        /** The form-style text of the payment paths, e.g. "plan_id=...&gift_code=1", not URL-encoded. */
        Map<String, String> form() {
            Map<String, String> map = new HashMap<>();
            for (String pair : data().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return map;
        }

        /** The JSON of a multipart body whose part "data" holds the bare ciphertext. */
        JsonObject multipartJson() {
            byte[] data = multipartPart("data");
            if (data == null) {
                throw new Failure(400, "The request has no data part.");
            }
            return parse(decrypt(new String(data, UTF_8)));
        }

        /** The bytes of the named part of a multipart body, or null. */
        byte[] multipartPart(String name) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("Content-Type"));
            return m.find() ? part(m.group(1), name) : null;
        }

        private byte[] part(String boundary, String name) {
            byte[] delimiter = ("--" + boundary).getBytes(ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int headersEnd = indexOf(body, blank, at);
                int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
                if (next < 0) {
                    return null;
                }
                Matcher m = NAME.matcher(new String(body, at, headersEnd - at, ISO_8859_1));
                if (m.find() && m.group(1).equals(name)) {
                    return Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
                }
                at = next;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            for (int i = from; i <= data.length - pattern.length; i++) {
                int j = 0;
                while (j < pattern.length && data[i + j] == pattern[j]) {
                    j++;
                }
                if (j == pattern.length) {
                    return i;
                }
            }
            return -1;
        }

        private static JsonObject parse(String text) {
            try {
                JsonObject o = new Gson().fromJson(text, JsonObject.class);
                if (o != null) {
                    return o;
                }
            } catch (RuntimeException e) {
                // answered below
            }
            throw new Failure(400, "The request is not a JSON object.");
        }
    }
}
