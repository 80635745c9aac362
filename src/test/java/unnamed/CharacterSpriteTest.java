/*
 * Tests the pet that a PET line adds: when it finds and follows its owner, how its speed grows
 * with distance, where it stands in mode 4, and how aggression restarts its attack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharacterSpriteTest extends WorldTest {
	/**
	 * The PET line is expected to append the pet to Battle.sprites, so the newest entry is the
	 * pet.
	 */
	static CharacterSprite pet(String line) {
		handle(line);
		return (CharacterSprite)Battle.sprites.lastElement();
	}
	
	@Test
	public void petFindsAnOwnerThatArrivesLaterAndFollowsIt() {
		CharacterSprite pet = pet("PET 100 10 1000 0");
		handle("NPC 10 0 40 40 Tom");
		Creature owner = Creature.find(10, (byte)0);
		// At frame 99 the pet has no target. At frame 100 it finds the owner and takes its x of
		// 40.
		Client.frameCounter = 99;
		pet.update();
		assertNull(pet.target);
		Client.frameCounter = 100;
		pet.update();
		assertSame(owner, pet.target);
		assertEquals(40, pet.x);
		owner.x = 200;
		for (int i = 0; i < 5; i++) {
			pet.update();
		}
		assertTrue(pet.x > 60);
	}
	
	@Test
	public void speedRisesWithTheDistanceToTheOwner() {
		// Each pair is a distance to the player and the speed expected after two updates: 300
		// gives 14, 200 gives 8 and 120 gives 5.
		for (int[] c : new int[][] { { 300, 14 }, { 200, 8 }, { 120, 5 } }) {
			Battle.player.x = 0;
			CharacterSprite pet = pet("PET 100 1 1000 0");
			Battle.player.x = c[0];
			pet.update();
			pet.update();
			assertEquals(c[1], pet.velocityX);
		}
	}
	
	@Test
	public void inModeFourThePetStandsBesideTheMount() {
		GameSession.mode = 4;
		handle("MOUNT 1 1000 0");
		CharacterSprite pet = pet("PET 100 1 1000 0");
		pet.update();
		assertEquals(150, pet.x);
		assertEquals(161, pet.y);
		// Direction 2 puts the pet on the other side of the mount, so x falls from 150 to 90.
		Battle.player.mount.direction = 2;
		pet.update();
		assertEquals(90, pet.x);
	}
	
	@Test
	public void aggressionRestartsTheAttackButLeavesStatesTwoAndFour() {
		CharacterSprite pet = pet("PET 100 1 1000 0");
		handle("NPC 13 2 120 140 Orc");
		pet.state = 1;
		pet.frame = 3;
		// Key 2 with the Orc present moves the pet from state 1 to state 2 and resets its frame to
		// 0.
		press(2);
		assertEquals(2, pet.state);
		assertEquals(0, pet.frame);
		for (int state : new int[] { 2, 4 }) {
			pet.state = state;
			pet.frame = 3;
			pet.setAggressive();
			assertEquals(state, pet.state);
			assertEquals(3, pet.frame);
		}
	}
}
