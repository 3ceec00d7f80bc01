package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A stand-in for the app's backend (HttpConfig.IP and TRACKER_IP), for local runs and tests: a
 * small HTTP server on 127.0.0.1 that keeps accounts, tokens and each user's documents, answers
 * in the app's BaseResult form from what the app stored, and saves its state to a JSON file.
 * <p>
 * Run: {@code java -cp <classes and gson> backend.BackendServer [port] [dataFile]} (port 0 picks a
 * free one). When ready it prints one line, {@code backend listening on http://127.0.0.1:<port>}.
 * With {@code -Dbackend.watchStdin=true} it exits when its standard input closes (a test that
 * started it went away); {@code -Dbackend.log=true} logs each request to stderr.
 * <p>
 * Routes: every class {@code backend.*Routes} with a {@code static void register(Router)} is
 * picked up by name, so each part adds its own file.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
    }

    /** Starts a server in this JVM; {@code dataFile} may be null (state kept in memory only). */
    public static BackendServer start(int port, Path dataFile) throws Exception {
        Store store = new Store(dataFile);
        Router router = new Router(store);
        for (Class<?> c : routeClasses()) {
            Method m = c.getDeclaredMethod("register", Router.class);
            m.setAccessible(true);
            m.invoke(null, router);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", router);
        http.start();
        return new BackendServer(http, pool, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.save();
    }

    /** The classes backend.*Routes next to this one (a folder of classes or a jar). */
    static List<Class<?>> routeClasses() throws Exception {
        List<String> names = new ArrayList<>();
        URL where = BackendServer.class.getProtectionDomain().getCodeSource().getLocation();
        File f = new File(where.toURI());
        if (f.isDirectory()) {
            String[] files = new File(f, "backend").list();
            if (files != null) {
                for (String n : files) {
                    names.add(n);
                }
            }
        } else {
            try (JarFile jar = new JarFile(f)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith("backend/") && n.indexOf('/', 8) < 0) {
                        names.add(n.substring(8));
                    }
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Routes.class") && n.indexOf('$') < 0) {
                out.add(Class.forName("backend." + n.substring(0, n.length() - ".class".length())));
            }
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Paths.get(args[1]) : null;
        BackendServer server = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend listening on http://127.0.0.1:" + server.port());
        System.out.flush();
        if (Boolean.getBoolean("backend.watchStdin")) {
            Thread t = new Thread(() -> {
                try {
                    while (System.in.read() >= 0) {
                        // keep reading until the other side closes
                    }
                } catch (Exception ignored) {
                    // closed
                }
                System.exit(0);
            }, "backend-stdin");
            t.setDaemon(true);
            t.start();
        }
    }
}
