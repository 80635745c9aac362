/*
 * Starts the client from system properties, creates the player at the screen centre and the world
 * screen, connects to the server and opens a window sized to a 240 by 320 drawing area. The key
 * and mouse listeners only set flags and pointer fields, which the screens read in the main loop.
 * Each pass polls the network, ticks the current screen, lets it handle keys, renders into an
 * off-screen image, copies that image to the window and sleeps 50 ms.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

// Purpose: Starts the client: settings, the window, its keys and mouse, and the 50 ms loop.
public final class Client {
	public static int frameCounter;
	public static long currentTime;
	/**
	 * The map is empty until the server sends MAP.
	 */
	public static TileMap map = new TileMap(false, new String[0]);
	public static boolean targetMode;
	public static int rowHeight = 20;
	public static boolean touchMode;
	public static MessageStore messageStore = new MessageStore();
	public static Commands commands = new Commands();
	public static Widget currentScreen;
	public static ChatScreen chatScreen = new ChatScreen();
	public static int pointerX;
	public static int pointerY;
	public static boolean pointerDown;
	// 0 menu, 1 back, 2 fire, 3 up, 4 down, 5 left, 6 right, 7 notification; held until cleared
	static boolean[] keys = new boolean[8];
	/**
	 * Same order as keys: a key event sets the flag at the index of its key code.
	 */
	private static int[] keyCodes = { KeyEvent.VK_M, KeyEvent.VK_ESCAPE, KeyEvent.VK_ENTER, KeyEvent.VK_UP,
		KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_N };
	private static Battle world;
	
	public static boolean isKeyPressed(int k) {
		return keys[k];
	}
	
	public static void clearKey(int k) {
		keys[k] = false;
	}
	
	public static void drawBackground(GameGraphics g) {
		g.setColor(Drawing.colors[1]);
		g.fillRect(0, 0, 240, 320);
	}
	
	// Shows a dialog over the current screen; without back, closing it returns to the world.
	public static void showDialog(String text, ObjectList commands, boolean back) {
		new Dialog(text, commands).setReturnScreen(back == true ? currentScreen : world);
	}
	
	public static void main(String[] args) throws Exception {
		String host;
		int port;
		Creature player;
		final Frame frame;
		Insets insets;
		BufferedImage screen;
		Graphics2D g;
		
		host = System.getProperty("host", "localhost");
		port = Integer.getInteger("port", 7000).intValue();
		touchMode = Boolean.getBoolean("touch");
		player = new Creature();
		player.name = System.getProperty("name", "Player");
		player.entityId = Short.parseShort(System.getProperty("id", "1"));
		player.x = 120;
		player.y = 160;
		// The target equals the position, so the player stands still until a move key is pressed.
		player.targetX = player.x;
		player.targetY = player.y;
		player.frameWidth = 26;
		player.frameHeight = 52;
		player.setSpeed(4, 4);
		Battle.player = player;
		world = new Battle();
		currentScreen = world;
		try {
			Network.getInstance().connect(host, port);
		} catch (IOException e) {
			// A failed connection ends the program with status 1 before any window appears.
			System.out.println("Cannot reach the game server at " + host + ":" + port + ": " + e.getMessage());
			System.exit(1);
		}
		
		frame = new Frame(player.name);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Only presses are tracked; a flag stays set until a screen clears it, and
				// releasing the key changes nothing.
				for (int i = 0; i < keyCodes.length; i++) {
					if (keyCodes[i] == e.getKeyCode()) {
						keys[i] = true;
					}
				}
			}
		});
		frame.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Subtracting the insets gives coordinates in the 240 by 320 drawing area.
				pointerX = e.getX() - frame.getInsets().left;
				pointerY = e.getY() - frame.getInsets().top;
				pointerDown = true;
			}
			
			public void mouseReleased(MouseEvent e) {
				pointerDown = false;
			}
		});
		frame.setResizable(false);
		frame.setVisible(true);
		// The insets are read after the frame is shown, and the frame is then sized to the drawing
		// area plus its borders.
		insets = frame.getInsets();
		frame.setSize(240 + insets.left + insets.right, 320 + insets.top + insets.bottom);
		screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
		
		while (true) {
			frameCounter++;
			currentTime = System.currentTimeMillis();
			Network.getInstance().poll();
			currentScreen.tick();
			currentScreen.handleKeys();
			// The frame is drawn off-screen first and copied to the window in one call, so partly
			// drawn frames never reach the window.
			g = screen.createGraphics();
			currentScreen.render(new GameGraphics(g));
			g.dispose();
			g = (Graphics2D)frame.getGraphics();
			g.drawImage(screen, insets.left, insets.top, null);
			g.dispose();
			// The 50 ms pause comes on top of the work, so each pass takes at least 50 ms.
			Thread.sleep(50);
		}
	}
}
