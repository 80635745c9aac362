/*
 * Base class for the client tests. Before each test it clears the shared static state, puts the
 * player at a fixed spot on a fresh Battle screen and loads a blank map. Its helpers feed server
 * lines, press keys, capture what the client sends, and render into an image so tests can look for
 * palette colours.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;
import org.junit.Before;

// Purpose: An open 15x20 map with the player (id 1) at 120,160 before each test.
public abstract class WorldTest {
	@Before
	public void resetWorld() {
		// All of this state is static, so anything left over would carry into the next test.
		Creature.all.clear();
		Battle.sprites.clear();
		GameData.buddies.clear();
		GameData.notifications.clear();
		GameData.ignoredIds = new short[0];
		Client.messageStore.getEntries().clear();
		Client.keys = new boolean[8];
		Client.touchMode = false;
		Client.targetMode = false;
		Client.frameCounter = 1;
		GameSession.mode = 0;
		Battle.player = new Creature();
		Battle.player.entityId = 1;
		Battle.player.x = Battle.player.targetX = 120;
		Battle.player.y = Battle.player.targetY = 160;
		Client.currentScreen = new Battle();
		// "MAP 0" followed by 20 space-separated rows of fifteen 0 digits.
		handle("MAP 0" + " 000000000000000".repeat(20));
	}
	
	static void handle(String line) {
		Network.getInstance().handle(line);
	}
	
	static void press(int key) {
		// The key is set before handleKeys so the current screen sees it in the same call.
		// Clearing it is up to the screen, as Widget does for key 1.
		Client.keys[key] = true;
		Client.currentScreen.handleKeys();
	}
	
	// What the client sends to a server on this machine
	static BufferedReader connect() throws IOException {
		Socket s;
		
		// Port 0 picks a free port on the loopback address. Closing the listener after accept
		// leaves the accepted socket open.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Network.getInstance().connect("localhost", server.getLocalPort());
			s = server.accept();
		}
		// Reads fail after 5 seconds instead of hanging the test when nothing is sent.
		s.setSoTimeout(5000);
		return new BufferedReader(new InputStreamReader(s.getInputStream()));
	}
	
	static BufferedImage draw(Consumer<GameGraphics> painter) {
		// A 240x320 image, matching the width that shows scans.
		BufferedImage img = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
		
		painter.accept(new GameGraphics(img.createGraphics()));
		return img;
	}
	
	// Whether rows top..bottom hold a pixel of Drawing.colors[index]
	static boolean shows(BufferedImage img, int index, int top, int bottom) {
		for (int y = top; y <= bottom; y++) {
			for (int x = 0; x < 240; x++) {
				// The alpha byte is masked off so the pixel compares with the plain RGB palette
				// value.
				if ((img.getRGB(x, y) & 0xFFFFFF) == Drawing.colors[index]) {
					return true;
				}
			}
		}
		return false;
	}
}
