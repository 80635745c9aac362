/*
 * Adds the NPC behaviour that subclasses call: wandering near a home point through queued
 * Behaviors, speech shown above the name for a number of ticks, chasing the player and stopping
 * short of them, moving a mount along, and server-driven slides for hits and death. update counts
 * the speech down and then lets Creature move by the current velocity.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;

// Purpose: The wandering, talking, sliding and dying shared by the NPCs.
public abstract class MonsterBase extends Creature {
	public int homeX;
	public int homeY;
	public int moveCounter;
	public int[] frameTable = Sprites.standFrames[0][0];
	public boolean infoLoaded;
	public boolean ghostMode;
	public int deathX;
	public int deathY;
	public int deathOffset;
	public long lastInfoRequest;
	public ObjectList pendingBehaviors = new ObjectList();
	public int arrivalRange = 8;
	public byte interactionType;
	// A slide moves slideX,slideY a tick while slideTicks lasts.
	public int slideX;
	public int slideY;
	public int slideTicks;
	public String speech;
	// -1 keeps the speech until it is replaced.
	public int speechTicks;
	
	public abstract void setAnimation(byte type);
	
	// The look until the server's INFO comes.
	public final void loadAppearance() {
		setAnimation((byte)0);
	}
	
	public final boolean isSliding() {
		return slideTicks > 0;
	}
	
	// The slide replaces walking for its ticks.
	public final void slide() {
		x += slideX;
		y += slideY;
		velocityX = 0;
		velocityY = 0;
		slideTicks--;
		// In the dying state 4 the offset tracks how far the body has risen: a DIE slide of 0,-20
		// moves y up 2 per tick, which gives 20 after its 10 ticks.
		if (state == 4) {
			deathOffset = deathY - y;
		}
	}
	
	public final void drawSliding(GameGraphics g) {
		drawBodyAt(g, x, y);
	}
	
	public final void drawMarker(GameGraphics g, int x) {
		g.setColor(Drawing.colors[4]);
		g.fillRect(x - 2, y - elevation - frameHeight - 6, 4, 4);
	}
	
	public final void drawNameTag(GameGraphics g, int color, int offset) {
		Drawing.drawText(g, name, x, y - elevation - frameHeight - 12 - offset, 2, color);
		if (speech != null) {
			Drawing.drawText(g, speech, x, y - elevation - frameHeight - 26 - offset, 2, 5);
		}
	}
	
	public final void say(String text, boolean timed) {
		speech = text;
		// 60 ticks is about 3 seconds at the client's 50 ms loop; -1 is never counted down.
		speechTicks = timed == true ? 60 : -1;
	}
	
	public final void talk() {
		Client.chatScreen.open(name, Strings.greetingText, "", (byte)0, true);
		Client.chatScreen.setReturnScreen(Client.currentScreen);
	}
	
	public final void attack() {
		CharacterSprite s;
		
		Battle.player.target = this;
		Client.targetMode = true;
		for (int i = 0; i < Battle.sprites.size(); i++) {
			s = (CharacterSprite)Battle.sprites.elementAt(i);
			if (s.target == Battle.player) {
				s.setAggressive();
			}
		}
	}
	
	public final void think() {
		int[] point;
		
		// A new wander point is queued only after more than 40 idle ticks, and then with a 1 in 20
		// chance per call. The point lies within 32 pixels either way of home.
		if (moveCounter > 40 && RandomUtil.nextInt(20) == 0) {
			point = new int[] { homeX + RandomUtil.between(-32, 32), homeY + RandomUtil.between(-32, 32) };
			pendingBehaviors.addElement(new Behavior(this, point));
			moveCounter = 0;
		}
	}
	
	public final void startBehavior() {
		behavior.advance();
	}
	
	public final void setIdle() {
		// Any movement restarts the idle count that think waits on.
		if (velocityX != 0 || velocityY != 0) {
			state = 1;
			moveCounter = 0;
		} else {
			state = 0;
			moveCounter++;
		}
	}
	
	public final void updateMode() {
		targetX = Battle.player.x;
		targetY = Battle.player.y;
	}
	
	public final void updateCollision() {
		// Cancels any step that would bring the NPC within 16 pixels of the player, so it halts
		// beside them rather than on top.
		if (Creature.distance(x + velocityX, y + velocityY, Battle.player.x, Battle.player.y) < 16) {
			velocityX = 0;
			velocityY = 0;
		}
	}
	
	public final void updateDirection() {
		// Transform 2 mirrors the sheet when facing right, so one set of frames serves both sides.
		transform = direction == 2 ? 2 : 0;
	}
	
	public final void handleTile(int tile) {
		if (tile != 0 && tile != 2) {
			velocityX = 0;
			velocityY = 0;
			// Resetting the target to the current spot keeps updatePosition from pushing into the
			// blocked tile again.
			targetX = x;
			targetY = y;
		}
	}
	
	public final void updateMount() {
		mount.x = x;
		mount.y = y;
		mount.direction = direction;
	}
	
	public void update() {
		if (speechTicks > 0) {
			speechTicks--;
			if (speechTicks == 0) {
				speech = null;
			}
		}
		super.update();
	}
}
