/*
 * Reads server lines from the main loop without blocking and applies each command to shared client
 * state: the map, NPCs and their info, pets, notifications, buddies, the ignore list, the mode,
 * mounts, and hit and death slides. Each outgoing request is a single println. The single instance
 * is created on first use, and connect must run before poll or any send.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Arrays;

// Purpose: The connection to the game server: text lines, fields split by single spaces.
public final class Network {
	private static Network instance;
	private BufferedReader in;
	private PrintWriter out;
	private StringBuffer partial = new StringBuffer();
	
	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}
	
	public final void connect(String host, int port) throws IOException {
		Socket socket;
		
		socket = new Socket(host, port);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		// Auto-flush sends each println at once.
		out = new PrintWriter(socket.getOutputStream(), true);
	}
	
	public final void requestInfo(short id) {
		out.println("INFO " + id);
	}
	
	public final void sendAction(short id, int action) {
		out.println("ACT " + id + " " + action);
	}
	
	// Handles the whole lines waiting; a part line waits for the rest.
	public final void poll() throws IOException {
		int c;
		
		// Checking ready keeps poll from blocking; an unfinished line stays in partial until a
		// later poll brings its newline.
		while (in.ready() == true) {
			c = in.read();
			if (c == '\n') {
				handle(partial.toString());
				partial.setLength(0);
			} else if (c != '\r') {
				partial.append((char)c);
			}
		}
	}
	
	public final void handle(String line) {
		String[] f;
		NpcMonster n;
		Creature c;
		SocialEntry e;
		
		f = line.split(" ");
		switch (f[0]) {
			case "MAP":
				Client.map = new TileMap(f[1].equals("1"), Arrays.copyOfRange(f, 2, f.length));
				break;
			case "NPC":
				// The fields are id, type, x, y and name; the name is taken from field 5 although
				// the constructor takes it third.
				new NpcMonster(Short.parseShort(f[1]), Byte.parseByte(f[2]), f[5], Integer.parseInt(f[3]), Integer.parseInt(f[4]));
				break;
			case "INFO":
				n = (NpcMonster)find(f[1]);
				n.imageId = Short.parseShort(f[2]);
				n.setAnimation(Byte.parseByte(f[3]));
				n.interactionType = Byte.parseByte(f[4]);
				n.infoLoaded = true;
				break;
			case "PET":
				Battle.sprites.addElement(new CharacterSprite(Short.parseShort(f[1]), Short.parseShort(f[2]), Short.parseShort(f[3]), Byte.parseByte(f[4])));
				break;
			case "NOTE":
				// The message is the rest of the line, and may be empty.
				f = line.split(" ", 6);
				// The fields are id, kind, a number, the name and then the message.
				SocialEntry.addOrUpdate(Integer.parseInt(f[1]), Byte.parseByte(f[2]), f[4], f.length > 5 ? f[5] : "", Integer.parseInt(f[3]));
				break;
			case "BUDDY":
				e = SocialEntry.findById(Integer.parseInt(f[1]), GameData.buddies);
				if (e == null) {
					e = new SocialEntry(Integer.parseInt(f[1]));
					GameData.buddies.addElement(e);
				}
				e.setInfo(f[8], Short.parseShort(f[2]), Byte.parseByte(f[3]), Byte.parseByte(f[4]));
				e.setCoords(Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7]));
				break;
			case "IGNORE":
				// Each IGNORE replaces the whole list; an IGNORE with no ids leaves it empty.
				GameData.ignoredIds = new short[f.length - 1];
				for (int i = 1; i < f.length; i++) {
					GameData.ignoredIds[i - 1] = Short.parseShort(f[i]);
				}
				break;
			case "MODE":
				GameSession.mode = Integer.parseInt(f[1]);
				break;
			case "MOUNT":
				c = find(f[1]);
				c.mount = new Mount(c, Short.parseShort(f[2]));
				c.mountState = Integer.parseInt(f[3]);
				break;
			case "HIT":
				startSlide((NpcMonster)find(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]));
				break;
			case "DIE":
				n = (NpcMonster)find(f[1]);
				// Death stores the current spot in deathX and deathY and floats the body 20 pixels
				// up over 10 ticks.
				n.state = 4;
				n.deathX = n.x;
				n.deathY = n.y;
				n.ghostMode = f[2].equals("1");
				startSlide(n, 0, -20);
				break;
		}
	}
	
	private static Creature find(String id) {
		Creature c;
		short n;
		
		n = Short.parseShort(id);
		for (int i = 0; i < Creature.all.size(); i++) {
			c = (Creature)Creature.all.elementAt(i);
			// Matches on id only and returns the first creature with that id.
			if (c.entityId == n) {
				return c;
			}
		}
		return null;
	}
	
	// Moves dx,dy over 10 ticks.
	private static void startSlide(MonsterBase m, int dx, int dy) {
		// Integer division drops the remainder: a hit of 25,0 moves 2 pixels a tick, 20 in all.
		m.slideX = dx / 10;
		m.slideY = dy / 10;
		m.slideTicks = 10;
	}
}
