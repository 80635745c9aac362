/*
 * Draws and moves a sprite that follows a Creature found by targetId. The constructor stores
 * targetId and calls reset, which looks up the target, places the sprite on it and picks one of
 * three frame-table sets by type. Each tick, update shifts the position by the current velocity,
 * advances the frame and, through pickNextMove, chooses a point near the target to walk to. draw
 * cuts a vertical image strip into frameCount rows and draws the row named by
 * animations[state][direction][frame]. While no target is found, update only retries the lookup
 * and draw only shows the shadow.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ImageUtil;

// Purpose: Provides a sprite for characters in the game.
public final class CharacterSprite extends Actor {
	// Constants
	private static final int WALK = 0;
	private static final int DIE = 1;
	private static final int ATTACK = 2;
	
	/**
	 * Indexed as [state][direction, capped at 2][frame]. Each value is the row of the image strip
	 * to draw, so frameCount must be larger than the highest value. Here the highest value is 8
	 * and WALK uses frameCount 9.
	 */
	private static int[][][] walkFrames = {
		{ { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 } },
		
		{ { 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 }, 
		{ 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 }, 
		{ 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 } },
		
		{ { 7, 7, 7, 7, 7, 8, 8, 8 }, 
		{ 7, 7, 7, 7, 7, 8, 8, 8 }, 
		{ 7, 7, 7, 7, 7, 8, 8, 8 } },
		
		{ { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 
		{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 
		{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 } },
		
		{ { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 
		{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 
		{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 } } 
	};
	
	private static int[][][] attackFrames = {
		{ { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 } },
		
		{ { 1, 1, 1, 2, 2, 2, 3, 3, 3 }, 
		{ 1, 1, 1, 2, 2, 2, 3, 3, 3 }, 
		{ 1, 1, 1, 2, 2, 2, 3, 3, 3 } },
		
		{ { 4, 4, 5, 5, 6, 6, 6, 6 }, 
		{ 4, 4, 5, 5, 6, 6, 6, 6 }, 
		{ 4, 4, 5, 5, 6, 6, 6, 6 } },
		
		{ { 4, 4, 4, 4, 4, 4, 4, 4 }, 
		{ 4, 4, 4, 4, 4, 4, 4, 4 }, 
		{ 4, 4, 4, 4, 4, 4, 4, 4 } },
		
		{ { 4, 4, 4, 4, 4, 4, 4, 4 }, 
		{ 4, 4, 4, 4, 4, 4, 4, 4 }, 
		{ 4, 4, 4, 4, 4, 4, 4, 4 } }
	};
	
	private static int[][][] hitFrames = {
		{ { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 } },
		
		{ { 1, 1, 1, 2, 2, 2, 1, 1, 1, 3, 3, 3 }, 
		{ 1, 1, 1, 2, 2, 2, 1, 1, 1, 3, 3, 3 }, 
		{ 1, 1, 1, 2, 2, 2, 1, 1, 1, 3, 3, 3 } },
		
		{ { 1, 1, 4, 4, 4, 4, 4, 4 }, 
		{ 1, 1, 4, 4, 4, 4, 4, 4 }, 
		{ 1, 1, 4, 4, 4, 4, 4, 4 } },
		
		{ { 1, 1, 1, 1, 1, 1, 1, 1 }, 
		{ 1, 1, 1, 1, 1, 1, 1, 1 }, 
		{ 1, 1, 1, 1, 1, 1, 1, 1 } },
		
		{ { 1, 1, 1, 1, 1, 1, 1, 1 }, 
		{ 1, 1, 1, 1, 1, 1, 1, 1 }, 
		{ 1, 1, 1, 1, 1, 1, 1, 1 } }
	};
	
	/**
	 * Replaces walkFrames[0] while idleVariant is set. Its last five frames show row 2 where
	 * walkFrames[0] shows row 1.
	 */
	private static int[][] idleVariantFrames = {
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 2 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 2 }, 
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 2 } 
	};
	
	public CharacterSprite(short spriteId, short monsterIndex, short imageId, byte type) {
		// targetId has to be set before reset, because reset looks up the target by it.
		targetId = monsterIndex;
		reset(spriteId, imageId, type);
	}
	
	public final void reset(short spriteId, short imageId, byte type) {
		// Initialize references and set the type of sprite
		entityId = spriteId;
		spriteType = type;
		this.imageId = imageId;
		
		// -1 marks the frame size as unknown. draw computes it from the image the first time it
		// finds the image loaded, so a reset with a new imageId gets measured again.
		frameHeight = -1;
		frameWidth = -1;
		nameColor = 5;
		// This can return null if the creature is not present yet. update retries the lookup
		// later.
		target = Creature.find(targetId, (byte)0);
		if (target != null) {
			snapToTarget();
		}
		
		frame = 0;
		entityType = 10;
		state = 0;
		setSpeed(5, 5);
		
		// Apply values to base on the sprite type
		switch(spriteType) {
			case WALK: {
				// Set the animation
				animations = walkFrames;
				altAnimation = idleVariantFrames;
				frameCount = 9;
				break;
			}
			case DIE: {
				// Set the animation
				animations = attackFrames;
				altAnimation = attackFrames[0];
				frameCount = 7;
				break;
			}
			case ATTACK: {
				// Set the animation
				animations = hitFrames;
				altAnimation = hitFrames[0];
				frameCount = 5;
				break;
			}
		}
	}
	
	public final void update() {
		// Safety-check the target
		if (target == null) {
			// The lookup is retried only every 100 frames. Until it succeeds nothing else in
			// update runs, so the sprite stays still.
			if (Client.frameCounter % 100 == 0) {
				target = Creature.find(targetId, (byte)0);
				if (target != null) {
					snapToTarget();
				}
			}
			return;
		}
		
		// The alternate idle pose is rolled only at frame 0 in state 0, so the choice holds for a
		// whole loop. It is chosen when RandomUtil.nextInt(6) returns 0.
		if (frame == 0) {
			if (state == 0) {
				if (RandomUtil.nextInt(6) == 0) {
					idleVariant = true;
				} else {
					idleVariant = false;
				}
			}
		}
		
		x += velocityX;
		y += velocityY;
		updateFrame();
		updatePosition();
		if (behavior == null) {
			updateIdle();
		}
		
		// In state 0 a new destination is chosen every tick. In state 1 a new one is chosen only
		// once the sprite is within 24 of its current destination.
		if (state == 0) {
			pickNextMove();
		} else if (state == 1) {
			if (Creature.distance(x, y, targetX, targetY) <= 24) {
				pickNextMove();
			}
		}
		
		// Drop the alternate pose once no longer in state 0
		if (state != 0 && idleVariant == true) {
			idleVariant = false;
		}
	}
	
	public final void draw(GameGraphics g) {
		int imageIndex;
		int i;
		int flip;
		ImageHolder img;
		
		img = Images.get(imageId, Images.spritePack, (short)1000);
		
		if (GameSession.mode != 4) {
			g.drawImage(Drawing.shadowImage, x, y - 3, 3);
		}
		
		if (target == null) {
			return;
		}
		
		if (GameSession.mode == 4 && target.state == 4) {
			return;
		}
		
		// The state selects the animation row. Any state past the end of the table falls back to
		// WALK.
		imageIndex = state;
		if (imageIndex > animations.length - 1) {
			imageIndex = WALK;
		}
		// Directions above 2 share the third sequence. The frame wraps to 0 when it runs past the
		// current sequence. For example, frame 10 becomes 0 after a switch from a 14-frame
		// sequence to an 8-frame one.
		if (frame > animations[imageIndex][direction > 2 ? 2 : direction].length - 1) {
			frame = 0;
		}
		
		if (img.image != null) {
			// Calculate the frame cut-up of the image
			if (frameWidth < 0) {
				// Example: a strip 180 high with frameCount 9 gives frames 20 high, and row i
				// starts at y = i * 20.
				frameHeight = ImageUtil.getHeight(img.image.data) / frameCount;
				frameWidth = ImageUtil.getWidth(img.image.data);
			}
			
			i = animations[imageIndex][direction > 2 ? 2 : direction][frame];
			if (idleVariant == true && state == WALK) {
				i = altAnimation[direction > 2 ? 2 : direction][frame];
			}
			
			if (state != 4) {
				flip = 0;
				// Only direction 2 passes transform 2 to drawRegion. All other directions pass 0.
				if (direction == 2) {
					flip = 2;
				}
				// Elevation and a tenth of the target's heightOffset lift the frame, so the sprite
				// rises along with the target.
				g.drawRegion(img.image, 0, i * frameHeight, frameWidth, frameHeight, flip, x, y - elevation - target.heightOffset / 10, 33);
			}
		}
		
		if (GameSession.mode != 4) {
			// If no frame has been measured yet, frameHeight is still -1 and the name sits at y -
			// 10.
			Drawing.drawText(g, target.name, x, y - 1 - frameHeight - 10, 2, nameColor);
		}
	}
	
	/**
	 * Puts the sprite on the target and sets its destination to the same spot, so it stays put
	 * until pickNextMove chooses a point. The name color changes to 0 only when the target is
	 * Battle.player. Otherwise it keeps the 5 set in reset.
	 */
	private void snapToTarget() {
		x = target.x;
		y = target.y;
		targetX = target.x;
		targetY = target.y;
		target.followed = true;

		if (target == Battle.player) {
			nameColor = 0;
		}
	}
	
	/**
	 * Does nothing while the target's mountState is nonzero. In mode 4 the sprite is parked beside
	 * the mount instead of wandering. Otherwise the distance to the target picks the speed: over
	 * 250 gives 14, over 150 gives 8, over 100 gives 5. Closer than that, the sprite moves on a
	 * random roll below 2, or below 25 when farther than 48. Example: at d = 60 and r = 20 it
	 * moves at speed 5.
	 */
	private void pickNextMove() {
		int d;
		int r;
		int destX;
		int destY;
		int t;
		boolean shouldMove;
		
		// Safety-check the target
		if (target.mountState != 0) {
			return;
		}
		
		shouldMove = false;
		
		if (GameSession.mode == 4) {
			if (target.mount != null) {
				// Stand beside the target's mount
				if (target.mount.direction == 0) {
					// The sprite stands 30 to the right of the mount when the mount's direction is
					// 0, and 30 to the left otherwise.
					x = target.mount.x + 30;
				} else {
					x = target.mount.x - 30;
				}
				y = target.mount.y + 1;
				elevation = 5;
				targetX = x;
				targetY = y;
				direction = target.mount.direction;
			}
			
			// Stop moving
			if (state == 1) {
				state = 0;
			}
			
			return;
		}
		
		d = Creature.distance(x, y, target.x, target.y);
		t = 0;
		
		r = RandomUtil.nextInt(100);
		if (d > 250) {
			shouldMove = true;
			setSpeed(14, 14);
		}
		if (shouldMove == false && d > 150) {
			shouldMove = true;
			setSpeed(8, 8);
		}
		if (shouldMove == false && d > 100) {
			shouldMove = true;
			setSpeed(5, 5);
		}
		if (shouldMove == false && r < 2) {
			shouldMove = true;
			setSpeed(5, 5);
		}
		if (shouldMove == false && d > 48 && r < 25) {
			shouldMove = true;
			setSpeed(5, 5);
		}
				
		if (shouldMove == true) {
			// Get a random point a good distance from the target
			do {
				t++;
				
				destX = target.x + RandomUtil.between(12, 48);
				destY = target.y + RandomUtil.between(12, 24);
	
				// Choose a reasonable point to move
				if (state == 1) {
					if (t < 5) {
						destY = target.y - 12;
					} else {
						destY = target.y + 12;
					}
				}
				
				// d is reused here to hold the tile value, since the distance is no longer needed.
				d = Client.map.getTile(destX, destY);
			} while (d != 0 && d != 2 && t < 10);  // retry until tile 0 or 2, at most 10 tries
			
			// Move to the chosen point
			targetX = destX;
			targetY = destY;
			return;
		}
	}
	
	public final void setAggressive() {
		// Calls in state 2 or 4 change nothing. Otherwise the sprite enters state 2 and its
		// sequence restarts from frame 0.
		if ((state == 2) || (state == 4)) {
			return;
		}
		state = 2;
		frame = 0;
	}
}
