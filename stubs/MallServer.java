// Stand-in for the mall API server: get_feedback_list answers {"items": FILE}, FILE a JSON array
// of contacts read at each request. Main args: PORT FILE
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class MallServer {
	public static HttpServer start(int port, String file) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mall/index.php/common/get_feedback_list", exchange -> {
			byte[] body = ("{\"items\": " + Files.readString(Path.of(file)) + "}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}
}
