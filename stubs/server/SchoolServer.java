/*
 * Stand-in for the school's servers, which can't be had: the app's API server (api/Api.java,
 * api/UpVideoApi.java, DataService paths), the update check (BuildConfig.SERVER_URL + "getVersion")
 * and, as a plain stand-in, the student-watch device service (constants/UrlDevices, DevicesViewModel).
 * A small HTTP server on loopback doing real work on its own data, which starts from seed.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The stub school server. Use:
 * <pre>
 *   SchoolServer server = new SchoolServer();   // seed from -Dschool.seed or stubs/server/seed.json
 *   int port = server.start(0);                 // 0: a free loopback port
 *   server.useForApp();                         // sets school.api, school.update, school.devices
 *   ...
 *   server.stop();
 * </pre>
 * Paths are the DataService paths as Retrofit sends them ("/apiLogin", "/getAdImg" ...), the update
 * check "/getVersion", the device service under "/api/...", uploaded files under "/files/..." and
 * the SMS outbox "/sms?mobile=..." (the codes sendVCode would have texted). Each area adds its paths
 * with {@link #route} from a class of its own, installed in {@link #installRoutes}.
 */
public class SchoolServer {
    /** Where the seed is looked for when -Dschool.seed is not set (relative to the working dir). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static {
        // Seed pictures are drawn with java.awt, which needs no display.
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, List<Map.Entry<Predicate<Request>, Handler>>> shared = new LinkedHashMap<>();
    private final String seedText;
    private HttpServer http;
    private ExecutorService executor;
    private Store store;
    private Path uploadDir;
    private int port;

    /** A server on the seed named by -Dschool.seed, else stubs/server/seed.json, else the class path. */
    public SchoolServer() throws IOException {
        this(defaultSeed());
    }

    /** A server on the given seed text (the form of seed.json). */
    public SchoolServer(String seedText) {
        this.seedText = seedText;
        installRoutes();
    }

    /** The paths of every area. */
    private void installRoutes() {
        new StartApi(this).install();
        new DeviceApi(this).install();
        new ChatApi(this).install();
        new NotifyApi(this).install();
        new HomeworkApi(this).install();
        new AttendanceApi(this).install();
        new CircleApi(this).install();
        new LeaveApi(this).install();
        new GuidanceApi(this).install();
        new AudioApi(this).install();
        new ProfileApi(this).install();
        new SchoolApi(this).install();
        new CardApi(this).install();
        new MultimediaApi(this).install();
        new MultimediaVideoApi(this).install();
        new BookApi(this).install();
    }

    /** Answers the path (any method) with the handler; a later route for the same path replaces it. */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    /**
     * A path that several areas share (coachCollect, getPlayRecordList ...): the first handler
     * whose test the request passes answers it.
     */
    public void route(String path, Predicate<Request> when, Handler handler) {
        String key = path.startsWith("/") ? path : "/" + path;
        List<Map.Entry<Predicate<Request>, Handler>> list = shared.computeIfAbsent(key, k -> {
            List<Map.Entry<Predicate<Request>, Handler>> l = new ArrayList<>();
            routes.put(k, req -> {
                for (Map.Entry<Predicate<Request>, Handler> e : l) {
                    if (e.getKey().test(req)) {
                        return e.getValue().handle(req);
                    }
                }
                throw ApiError.refuse("参数错误");
            });
            return l;
        });
        list.add(new AbstractMap.SimpleEntry<>(when, handler));
    }

    /** The handler that answers the path now, so that a test can wrap it. */
    public Handler handler(String path) {
        return routes.get(path.startsWith("/") ? path : "/" + path);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public synchronized int start(int wantedPort) throws IOException {
        if (http != null) {
            return port;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
        port = http.getAddress().getPort();
        uploadDir = Files.createTempDirectory("school-server-files");
        store = new Store(seedText, baseUrl(), uploadDir);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return port;
    }

    /** Stops the server and deletes the uploaded files. */
    public synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
        http = null;
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temp dir left behind does no harm
        }
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT/": the value of school.api and school.update. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** "http://127.0.0.1:PORT/api": the value of school.devices. */
    public String devicesUrl() {
        return "http://127.0.0.1:" + port + "/api";
    }

    /**
     * Points the app at this server: sets the system properties school.api, school.update and
     * school.devices. They are read when Api/UpVideoApi first build Retrofit and when BuildConfig
     * and UrlDevices load, so call this before the app's first request.
     */
    public void useForApp() {
        System.setProperty("school.api", baseUrl());
        System.setProperty("school.update", baseUrl());
        System.setProperty("school.devices", devicesUrl());
    }

    /** The data. Lock it (synchronized (server.store())) when changing it while the app runs. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to the mobile (what the user would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.SmsCode c = store.lastSms(mobile);
            return c == null ? null : c.code;
        }
    }

    /** The absolute URL of a stored file. */
    public String fileUrl(String storedName) {
        return baseUrl() + "files/" + storedName;
    }

    // ------------------------------------------------------------------ serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/files/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                // Retrofit's " getIndexImg" (leading space) should arrive trimmed; accept it either way.
                h = routes.get("/" + path.substring(1).trim());
            }
            byte[] body = readAll(ex.getRequestBody());
            if (h == null) {
                System.err.println("[school-server] no such path: " + method + " " + path);
                send(ex, 404, Reply.error(Reply.NOT_FOUND, "接口不存在：" + path));
                return;
            }
            Request req = new Request(this, method, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            JsonElement answer;
            int status = 200;
            synchronized (store) {
                try {
                    answer = h.handle(req);
                } catch (ApiError e) {
                    answer = Reply.error(e.code, e.getMessage());
                    status = e.httpStatus;
                }
            }
            if (Boolean.getBoolean("school.server.log")) {
                System.out.println("[school-server] " + method + " " + path + " " + req.fields.keySet() + " -> " + status + " " + abbreviate(answer));
            }
            send(ex, status, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Reply.error(500, "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    private static String abbreviate(JsonElement answer) {
        String s = GSON.toJson(answer);
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private void send(HttpExchange ex, int status, JsonElement answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An uploaded file, or a picture the seed describes in its "images" table (drawn as a plain PNG). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        if (!name.contains("/") && !name.contains("\\") && !name.startsWith(".")) {
            Path p = uploadDir.resolve(name);
            if (Files.isRegularFile(p)) {
                bytes = Files.readAllBytes(p);
            } else {
                JsonObject image;
                synchronized (store) {
                    image = store.find("images", "name", name);
                }
                if (image != null) {
                    bytes = drawImage(image);
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, Reply.error(Reply.NOT_FOUND, "文件不存在：" + name));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(name));
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] drawImage(JsonObject image) throws IOException {
        int w = Math.max(1, J.num(image, "width", 200));
        int h = Math.max(1, J.num(image, "height", 200));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(J.str(image, "color").isEmpty() ? "#CCCCCC" : J.str(image, "color")));
        g.fillRect(0, 0, w, h);
        // A lighter band across the middle, so a picture is told from an empty box.
        g.setColor(new Color(255, 255, 255, 90));
        g.fillRect(0, h * 2 / 5, w, h / 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt") || n.endsWith(".log")) return "text/plain; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static String defaultSeed() throws IOException {
        String prop = System.getProperty("school.seed");
        if (prop != null && !prop.isEmpty()) {
            return Store.readSeed(Paths.get(prop));
        }
        Path p = Paths.get(DEFAULT_SEED);
        if (Files.isRegularFile(p)) {
            return withAreaSeeds(Store.readSeed(p), p.getParent());
        }
        try (InputStream in = SchoolServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("No seed: set -Dschool.seed or run where " + DEFAULT_SEED + " is");
    }

    /** Adds each area's seed (seed-AREA.json beside seed.json): its tables' rows join the seed's tables. */
    private static String withAreaSeeds(String seed, Path dir) throws IOException {
        JsonObject all = com.google.gson.JsonParser.parseString(seed).getAsJsonObject();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                JsonObject area = com.google.gson.JsonParser.parseString(Store.readSeed(f)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : area.entrySet()) {
                    JsonElement mine = all.get(e.getKey());
                    if (mine != null && mine.isJsonArray() && e.getValue().isJsonArray()) {
                        mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (mine != null && mine.isJsonObject() && e.getValue().isJsonObject()) {
                        e.getValue().getAsJsonObject().entrySet().forEach(s -> mine.getAsJsonObject().add(s.getKey(), s.getValue()));
                    } else {
                        all.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return GSON.toJson(all);
    }

    /** Starts the server on the port given (or -Dschool.port, else a free one) and prints the settings. */
    public static void main(String[] args) throws Exception {
        int wanted = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("school.port", 0);
        SchoolServer server = new SchoolServer();
        int port = server.start(wanted);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("School stub server on 127.0.0.1:" + port);
        System.out.println("  -Dschool.api=" + server.baseUrl());
        System.out.println("  -Dschool.update=" + server.baseUrl());
        System.out.println("  -Dschool.devices=" + server.devicesUrl());
        System.out.println("SMS codes sent: GET " + server.baseUrl() + "sms?mobile=...   Stop with Ctrl-C.");
        // The server's threads are daemons; keep the JVM alive until stopped.
        Thread.currentThread().join();
    }
}
