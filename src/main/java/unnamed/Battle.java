/*
 * Runs the world screen. tick updates every creature and then every pet sprite. render paints the
 * background, the tile map, creatures, sprites and a count of pending notifications. handleKeys
 * turns the player's keys into movement, NPC interaction, the message list or the first pending
 * notification. The badge count follows notification changes only after refreshNotifications is
 * called.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;

// Purpose: The world screen: the map, its creatures and pets, and the player's keys.
public final class Battle extends Widget {
	public static Creature player;
	public static ObjectList sprites = new ObjectList();
	public static int pendingCount;
	/**
	 * Indexed by key minus 3, so up, down, left and right each add one 16-pixel tile to the
	 * player's target.
	 */
	private static final int[] STEP_X = { 0, 0, -16, 16 };
	private static final int[] STEP_Y = { -16, 16, 0, 0 };
	private ScrollList messageList;
	
	public static void refreshNotifications() {
		pendingCount = 0;
		for (int i = 0; i < GameData.notifications.size(); i++) {
			if (((SocialEntry)GameData.notifications.elementAt(i)).pending == true) {
				pendingCount++;
			}
		}
	}
	
	public final void tick() {
		for (int i = 0; i < Creature.all.size(); i++) {
			((Creature)Creature.all.elementAt(i)).update();
		}
		for (int i = 0; i < sprites.size(); i++) {
			((CharacterSprite)sprites.elementAt(i)).update();
		}
	}
	
	public final void render(GameGraphics g) {
		int t;
		
		Client.drawBackground(g);
		// 15 columns by 20 rows of 16-pixel tiles fill the 240 by 320 screen; tile 0 is left as
		// background, 2 gets the path colour and any other value the wall colour.
		for (int row = 0; row < 20; row++) {
			for (int col = 0; col < 15; col++) {
				t = Client.map.getTile(col * 16, row * 16);
				if (t != 0) {
					g.setColor(Drawing.colors[t == 2 ? 2 : 3]);
					g.fillRect(col * 16, row * 16, 16, 16);
				}
			}
		}
		for (int i = 0; i < Creature.all.size(); i++) {
			((Creature)Creature.all.elementAt(i)).draw(g);
		}
		for (int i = 0; i < sprites.size(); i++) {
			((CharacterSprite)sprites.elementAt(i)).draw(g);
		}
		if (pendingCount > 0) {
			// The count is right-aligned at x 236, near the top-right corner.
			Drawing.drawText(g, String.valueOf(pendingCount), 236, 2, 1, 6);
		}
	}
	
	public final void handleKeys() {
		NpcMonster nearest;
		Creature c;
		SocialEntry e;
		int best;
		int d;
		
		// Arrows (keys 3 to 6) move the player one tile
		for (int k = 3; k <= 6; k++) {
			if (Client.isKeyPressed(k) == true) {
				Client.clearKey(k);
				player.targetX += STEP_X[k - 3];
				player.targetY += STEP_Y[k - 3];
			}
		}
		if (Client.isKeyPressed(2) == true) {
			Client.clearKey(2);
			if (Client.targetMode == true) {
				((NpcMonster)player.target).onKey(2);
			} else {
				// The nearest NPC within 40 pixels
				nearest = null;
				// Starting at 41 with a strict comparison keeps only NPCs within 40 pixels, and
				// the first NPC found wins a tie.
				best = 41;
				for (int i = 0; i < Creature.all.size(); i++) {
					c = (Creature)Creature.all.elementAt(i);
					d = Creature.distance(c.x, c.y, player.x, player.y);
					if (c instanceof NpcMonster && d < best) {
						nearest = (NpcMonster)c;
						best = d;
					}
				}
				if (nearest != null) {
					nearest.onKey(2);
				}
			}
		}
		if (Client.isKeyPressed(1) == true) {
			Client.clearKey(1);
			if (Client.targetMode == true) {
				((NpcMonster)player.target).cancelTarget();
			}
		}
		if (Client.isKeyPressed(0) == true) {
			Client.clearKey(0);
			// The list is built once from the message store and reused, with its scroll reset each
			// time it opens.
			if (messageList == null) {
				messageList = new ScrollList(Strings.messageListTitle, Client.messageStore.getEntries());
			}
			messageList.resetScroll();
			messageList.setReturnScreen(this);
		}
		if (Client.isKeyPressed(7) == true) {
			Client.clearKey(7);
			for (int i = 0; i < GameData.notifications.size(); i++) {
				e = (SocialEntry)GameData.notifications.elementAt(i);
				if (e.pending == true) {
					// Each press shows only the first pending notification.
					e.notifyUser();
					break;
				}
			}
		}
	}
}
