/*
 * Tests the NPC that an NPC line adds. It covers when the NPC asks the server for its INFO, how it
 * draws before and after the answer, and the buddy and ignored colours. It also checks which
 * animation table each INFO code picks, the return home when lost, key handling and targeting, and
 * how queued behaviours advance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import org.junit.Test;

public class NpcMonsterTest extends WorldTest {
	/**
	 * Returns the newest creature, which the NPC line is expected to append.
	 */
	static NpcMonster npc(String line) {
		handle(line);
		return (NpcMonster)Creature.all.lastElement();
	}
	
	@Test
	public void npcAsksForItsInfoInTimeDrawsOnceItComesAndAnswersFire() throws Exception {
		// The loopback server lets the test read the INFO request the NPC sends.
		BufferedReader server = connect();
		NpcMonster tom = npc("NPC 10 0 120 140 Tom");
		// More than 10 whole seconds, on a 20th frame
		Client.frameCounter = 20;
		Client.currentTime = 10999;
		tom.update();
		Client.frameCounter = 21;
		Client.currentTime = 11000;
		tom.update();
		// At 10999 on frame 20 the time is too short, and at 11000 on frame 21 the frame is wrong,
		// so no request has gone out yet.
		assertEquals(0, tom.lastInfoRequest);
		Client.frameCounter = 40;
		tom.update();
		// On frame 40 both conditions hold, so "INFO 10" is sent.
		assertEquals("INFO 10", server.readLine());
		// Before INFO arrives the pixel at 120,130 stays black, and afterwards something is drawn
		// there.
		assertEquals(0, draw(tom::draw).getRGB(120, 130) & 0xFFFFFF);
		handle("INFO 10 1000 0 0");
		assertTrue((draw(tom::draw).getRGB(120, 130) & 0xFFFFFF) != 0);
		press(2);
		assertSame(Client.chatScreen, Client.currentScreen);
		assertEquals("Tom", Client.chatScreen.title);
	}
	
	@Test
	public void ignoredBuddyShowsTheIgnoredColour() {
		NpcMonster bob = npc("NPC 12 1 120 140 Bob");
		handle("INFO 12 1000 0 0");
		handle("BUDDY 500 0 1 0 0 0 0 Bob");
		// As a buddy Bob draws in colour 4. After IGNORE 12 he draws in colour 6 and no longer in
		// 4.
		assertTrue(shows(draw(bob::draw), 4, 0, 319));
		handle("IGNORE 12");
		BufferedImage img = draw(bob::draw);
		assertTrue(shows(img, 6, 0, 319));
		assertFalse(shows(img, 4, 0, 319));
	}
	
	@Test
	public void animationCodesPickTheirTablesAndThreeFallsToTheDefault() {
		// Tables and frame counts in the order of INFO animation codes 0 to 4. Code 3 gets
		// defaultFrames.
		int[][][][] tables = { Sprites.standFrames, Sprites.idleFrames, Sprites.pluckFrames, Sprites.defaultFrames, Sprites.tweezeFrames };
		int[] counts = { 5, 7, 8, 5, 7 };
		NpcMonster tom = npc("NPC 10 0 60 100 Tom");
		for (int code = 0; code < 5; code++) {
			handle("INFO 10 1000 " + code + " 0");
			assertSame(tables[code], tom.animations);
			assertEquals(counts[code], tom.frameCount);
		}
	}
	
	@Test
	public void lostWithTargetAndHomeNotFreeItSnapsHomeAndStops() {
		// Home is the spawn point at x 300. Pushed 100 pixels away while walking at speed 5, one
		// update snaps it back and sets velocity and state to 0.
		NpcMonster tom = npc("NPC 10 0 300 100 Tom");
		tom.x = 400;
		tom.state = 1;
		tom.velocityX = 5;
		tom.update();
		assertEquals(300, tom.x);
		assertEquals(0, tom.velocityX);
		assertEquals(0, tom.state);
	}
	
	@Test
	public void withoutTheTargetOnlyFireActsAndCancelClearsOnlyItsOwnTarget() {
		NpcMonster ann = npc("NPC 11 1 60 100 Ann");
		handle("INFO 11 1000 1 1");
		// Key 1 does nothing here, while key 2 makes Ann speak greetingText.
		ann.onKey(1);
		assertNull(ann.speech);
		ann.onKey(2);
		assertEquals(Strings.greetingText, ann.speech);
		NpcMonster orc = npc("NPC 13 2 100 100 Orc");
		orc.onKey(2);
		// Ann cancelling turns targetMode off but leaves the Orc as the player's target. Only the
		// Orc's own cancel clears it.
		ann.cancelTarget();
		assertFalse(Client.targetMode);
		assertSame(orc, Battle.player.target);
		orc.cancelTarget();
		assertNull(Battle.player.target);
	}
	
	@Test
	public void behaviourAdvancesOnlyWithinRangeOnBothAxes() {
		NpcMonster tom = npc("NPC 10 0 60 100 Tom");
		// Two waypoints, 70,100 and then 90,100. The first update makes 70 the target.
		tom.pendingBehaviors.addElement(new Behavior(tom, new int[] { 70, 100, 90, 100 }));
		tom.update();
		assertEquals(70, tom.targetX);
		// At 63,110 the x gap of 7 is close enough but the y gap of 10 is not, so the target stays
		// 70. At 63,100 both gaps pass and the target moves to 90.
		tom.x = 63;
		tom.y = 110;
		tom.update();
		assertEquals(70, tom.targetX);
		tom.y = 100;
		tom.update();
		assertEquals(90, tom.targetX);
	}
}
