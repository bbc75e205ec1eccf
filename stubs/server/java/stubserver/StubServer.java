// Stand-in backend for the app: the local stand-in server the app talks to in tests and in the start command (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.Http.ApiException;
import static stubserver.Http.Request;
import static stubserver.Http.Response;
import static stubserver.Http.lng;
import static stubserver.Http.str;
import static stubserver.Router.Auth.NONE;

/**
 * The stand-in backend: a JDK HttpServer on 127.0.0.1 serving the app's endpoints (relative to
 * {@link #baseUrl()}, e.g. {@code v1/accounts/login}), the sign-in stand-in under {@code adfs/},
 * uploaded and placeholder files under {@code files/}, plus the attendance socket.io server on its
 * own port. Start with {@link #start(int, int)} (port 0 = any free port) or {@link #main(String[])}.
 *
 * <p>Settings (system properties): {@code stub.server.port} (18080), {@code stub.socket.port}
 * (18081), {@code api.key} ("local-dev-key"), {@code stub.token.ttl.seconds} (3600),
 * {@code stub.server.seed} (a seed file instead of the classpath's stubserver/seed.json),
 * {@code stub.server.quiet} (true: no request log).
 */
public final class StubServer {
    private static final boolean QUIET = Boolean.getBoolean("stub.server.quiet");

    final State state;
    private final HttpServer http;
    private final ExecutorService executor;
    private final AttendanceSocket socket;
    private final Router router;
    private final int httpPort;
    private final int socketPort;
    private final String baseUrl;

    private StubServer(int httpPort, int socketPort) throws IOException {
        this.httpPort = httpPort == 0 ? freePort() : httpPort;
        this.socketPort = socketPort == 0 ? freePort() : socketPort;
        this.baseUrl = "http://127.0.0.1:" + this.httpPort + "/";
        long ttl = Long.getLong("stub.token.ttl.seconds", 3600L) * 1000;
        Path uploads = Files.createTempDirectory("stub-server-uploads-");
        this.state = new State(baseUrl, uploads, ttl);
        this.router = new Router(state, System.getProperty("api.key", "local-dev-key"));
        Api.register(router, this);
        Adfs.register(router, this);
        router.add("GET", "files/(.+)", NONE, (q, m, user) -> file(m.group(1)));

        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), this.httpPort), 64);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        try {
            this.socket = new AttendanceSocket(this.socketPort, state);
        } catch (RuntimeException e) {
            http.stop(0);
            executor.shutdownNow();
            throw new IOException("attendance socket could not start on port " + this.socketPort, e);
        }
    }

    /** Starts the HTTP server and the socket.io server on 127.0.0.1 (0 = any free port). */
    public static StubServer start(int httpPort, int socketPort) throws IOException {
        return new StubServer(httpPort, socketPort);
    }

    /** Ports from -Dstub.server.port (18080) and -Dstub.socket.port (18081); runs until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.server.port", 18080), Integer.getInteger("stub.socket.port", 18081));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.err.println("[stub-server] serving " + s.baseUrl() + " (socket.io " + s.socketUrl() + ", seed instructor "
                + s.instructorUsername() + ")");
        Thread.currentThread().join();
    }

    // ---- the handle ---------------------------------------------------------------------------

    /** e.g. "http://127.0.0.1:18080/" (with the trailing slash; app paths are relative to it). */
    public String baseUrl() {
        return baseUrl;
    }

    /** e.g. "http://127.0.0.1:18081" — the attendance socket URL. */
    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    public String instructorUsername() {
        synchronized (state) {
            return str(state.instructorSeed(), "username", "");
        }
    }

    /** Every access token issued so far answers 401 from now on. */
    public int expireAccessTokens() {
        synchronized (state) {
            return state.expireAccessTokens();
        }
    }

    /** Every refresh token is refused (403, id -13) from now on. */
    public int expireRefreshTokens() {
        synchronized (state) {
            return state.expireRefreshTokens();
        }
    }

    /** Tokens for the seed instructor, as AuthenticationInformation JSON. */
    public JsonObject issueTokens() {
        synchronized (state) {
            return state.issueTokens(state.instructorId(), "admin");
        }
    }

    /** Marks the student present in the check in progress and emits receiveUltrasonic. */
    public int ultrasonic(long studentId, long sectionId) {
        synchronized (state) {
            return ultrasonicCheckIn(String.valueOf(studentId), sectionId);
        }
    }

    /** "normal", "holiday" (a holiday event today) or "exam" (a midterm today). */
    public void setToday(String mode) {
        synchronized (state) {
            todayMode(mode);
        }
    }

    /** Reloads the seed and forgets tokens, registrations and changes. */
    public void reset() throws IOException {
        synchronized (state) {
            state.reset();
        }
    }

    /** A copy of the whole state (seed sections as changed, plus "_runtime"). */
    public JsonObject stateSnapshot() {
        synchronized (state) {
            return state.snapshot();
        }
    }

    public void stop() {
        try {
            socket.stop();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        http.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try (Stream<Path> files = Files.walk(state.uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    static void log(String method, String path, Object status) {
        if (!QUIET) System.err.println("[stub-server] " + method + " " + path + " " + status);
    }

    private void handle(HttpExchange ex) throws IOException {
        Response res;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        try {
            Request q = Http.read(ex);
            res = router.dispatch(q);
        } catch (RuntimeException | IOException e) {
            res = Http.error(500, "-500", "Server error: " + e);
        }
        log(method, path, res.status);
        try {
            for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            boolean noBody = res.body.length == 0 || method.equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(res.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            s.setReuseAddress(true);
            return s.getLocalPort();
        }
    }

    // ---- today scenarios, ultrasonic check-in -------------------------------------------------

    private void todayMode(String mode) {
        String m = mode == null ? "normal" : mode.trim().toLowerCase(Locale.ROOT);
        switch (m) {
            case "holiday":
                state.holidayToday = true;
                state.examToday = false;
                break;
            case "exam":
                state.holidayToday = false;
                state.examToday = true;
                break;
            case "normal":
                state.holidayToday = false;
                state.examToday = false;
                break;
            default:
                throw new ApiException(400, "-8", "mode must be normal, holiday or exam");
        }
    }

    /** Call with the state's monitor held. */
    private int ultrasonicCheckIn(String studentIdOrCode, long sectionId) {
        JsonObject s = state.studentByIdOrCode(studentIdOrCode);
        if (s == null) throw new ApiException(404, "-404", "Student not found: " + studentIdOrCode);
        JsonObject cls = state.classSeed(sectionId);
        if (cls == null) throw new ApiException(404, "-404", "Class not found: " + sectionId);
        long id = lng(s, "id", 0);
        boolean member = state.classStudents(cls).stream().anyMatch(x -> lng(x, "id", -1) == id);
        if (!member) throw new ApiException(400, "-8", "Student " + id + " is not in class " + sectionId);
        state.pendingCheck(cls).put(id, new String[]{State.PRESENT, "u"});
        return socket == null ? 0 : socket.emitUltrasonic(id, sectionId);
    }

    // ---- files ----------------------------------------------------------------------------------

    /** Uploaded files (files/uploads/...), else a generated placeholder for the seed's picture / document URLs. */
    private Response file(String rel) throws IOException {
        if (rel.startsWith("uploads/")) {
            Path p = state.uploadDir.resolve(rel.substring("uploads/".length())).normalize();
            if (!p.startsWith(state.uploadDir) || !Files.isRegularFile(p)) throw new ApiException(404, "-404", "File not found");
            String ct = Files.probeContentType(p);
            return Http.bytes(ct == null ? guessType(p.getFileName().toString()) : ct, Files.readAllBytes(p));
        }
        String lower = rel.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return Http.bytes("image/png", placeholderPng(rel));
        }
        if (lower.endsWith(".pdf")) {
            return Http.bytes("application/pdf", minimalPdf());
        }
        throw new ApiException(404, "-404", "File not found");
    }

    private static String guessType(String name) {
        String l = name.toLowerCase(Locale.ROOT);
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        if (l.endsWith(".pdf")) return "application/pdf";
        if (l.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** A 48x48 single-colour PNG (colour from the name), written by hand so no AWT is needed. */
    private static byte[] placeholderPng(String name) throws IOException {
        int h = name.hashCode(), size = 48;
        byte r = (byte) (80 + (h & 0x7f)), g = (byte) (80 + ((h >> 8) & 0x7f)), b = (byte) (80 + ((h >> 16) & 0x7f));
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] minimalPdf() {
        String pdf = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return pdf.getBytes(StandardCharsets.US_ASCII);
    }
}
