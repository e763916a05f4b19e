// Stand-in for the app catalog server, which can't be had here: a JDK HttpServer on 127.0.0.1,
// port 80, serving a folder's catalog.json at the address that AddViewActivity asks and the other
// files of the folder (the icons) under /App_API/icons/. The hosts file beside it, given to the
// app's JVM as -Djdk.net.hosts.file, points catalog.example at this machine.
// Start: java stubs/catalog/CatalogServer.java [folder, stubs/catalog by default]
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer {

	public static HttpServer start(final Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/App_API/index.php/App/getApp", exchange -> send(exchange, folder.resolve("catalog.json")));
		server.createContext("/App_API/icons/", exchange -> send(exchange,
				folder.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, Path file) throws IOException {
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args.length > 0 ? args[0] : "stubs/catalog"));
		System.out.println("Catalog stand-in on http://127.0.0.1:80/App_API/index.php/App/getApp");
	}
}
