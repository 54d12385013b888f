// Stand-in for the app's release server, which can't be had here. It serves the release feed that
// data/update/AppUpdateRepositoryImpl reads: GET /release.json answers with the file release.json
// beside this one (or the file named by the second argument; the default is found when started
// from the project root or from this directory), read anew on every request, so
// editing it changes the feed. Every other path answers 404; no APK is served.
//
// Run:  java stubs/release-server/ReleaseServer.java [port] [feed.json]   (defaults: 8765, release.json here)
// The app finds it through the manifest meta-data com.mivono.redgaugeworld.RELEASE_FEED_URL,
// e.g. http://localhost:8765/release.json. It listens on the loopback address only.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ReleaseServer {
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    Path fromRoot = Path.of("stubs/release-server/release.json");
    // Without a second argument: the project root's copy, else release.json in this directory.
    Path feed = Path.of(args.length > 1 ? args[1] : Files.exists(fromRoot) ? fromRoot.toString() : "release.json");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      try (exchange) {
        if (!exchange.getRequestURI().getPath().equals("/release.json")) {
          exchange.sendResponseHeaders(404, -1);
          return;
        }
        byte[] body = Files.readAllBytes(feed);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      }
    });
    server.start();
    System.out.println("Serving " + feed + " at http://localhost:" + server.getAddress().getPort() + "/release.json");
  }
}
