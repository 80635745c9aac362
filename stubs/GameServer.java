// A plain stand-in for the game's server, not the real one. On the loopback address it serves one
// client at a time: sends it the world file's lines but INFO, prints what it sends, answers "INFO id"
// from the world file, and passes it each line typed here.
// Run: java stubs/GameServer.java [port] [world file]   (defaults 7000, stubs/world.txt)
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class GameServer {
	private static PrintWriter client;
	
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7000;
		List<String> world = Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/world.txt"));
		ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		Thread typing = new Thread(() -> {
			BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
			String line;
			try {
				while ((line = console.readLine()) != null) {
					if (client != null) {
						client.println(line);
					}
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		});
		typing.setDaemon(true);
		typing.start();
		System.out.println("Stand-in game server on " + server.getLocalSocketAddress());
		while (true) {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				String line;
				for (String w : world) {
					if (w.startsWith("INFO ") == false) {
						out.println(w);
					}
				}
				client = out;
				System.out.println("client connected");
				while ((line = in.readLine()) != null) {
					System.out.println(line);
					for (String w : world) {
						if (line.startsWith("INFO ") && w.startsWith(line + " ")) {
							out.println(w);
						}
					}
				}
				client = null;
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
