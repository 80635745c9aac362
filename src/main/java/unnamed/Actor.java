/*
 * Holds a map object's position, the target it walks toward, its capped per-tick velocity and its
 * animation counters. updatePosition turns the gap to targetX,targetY into a velocity no larger
 * than the speed from setSpeed and picks the facing from it. updateFrame steps through the frames
 * for the current state and facing, and updateIdle switches between standing and walking from that
 * velocity.
 */
package unnamed;

// Purpose: The position, movement and animation state shared by everything on the map.
public class Actor {
	public short entityId;
	public short targetId;
	public short imageId;
	public byte entityType;
	public byte spriteType;
	public byte nameColor;
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public int velocityX;
	public int velocityY;
	public int frame;
	public int state;
	// 0 left, 1 up, 2 right, 3 down
	public int direction;
	public int elevation;
	public int frameWidth;
	public int frameHeight;
	public int frameCount;
	public int transform;
	public int[][][] animations;
	public int[][] altAnimation;
	public boolean idleVariant;
	public Creature target;
	public Behavior behavior;
	private int speedX;
	private int speedY;
	
	public final void setSpeed(int sx, int sy) {
		speedX = sx;
		speedY = sy;
	}
	
	public final void updatePosition() {
		int dx;
		int dy;
		
		dx = targetX - x;
		dy = targetY - y;
		// Each axis is clamped to the speed, so the actor lands exactly on the target: with speed
		// 4, a gap of -10 gives -4 and a gap of 3 gives 3.
		velocityX = Math.max(-speedX, Math.min(speedX, dx));
		velocityY = Math.max(-speedY, Math.min(speedY, dy));
		// Facing changes only while moving, so a stopped actor keeps its last direction; equal
		// gaps count as vertical.
		if (velocityX != 0 || velocityY != 0) {
			// The larger axis sets the direction.
			if (RandomUtil.abs(dx) > RandomUtil.abs(dy)) {
				direction = dx < 0 ? 0 : 2;
			} else {
				direction = dy < 0 ? 1 : 3;
			}
		}
	}
	
	public final void updateFrame() {
		int s;
		
		if (animations == null) {
			return;
		}
		s = state;
		if (s > animations.length - 1) {
			s = 0;
		}
		frame++;
		// Direction 3 reads the same frame list as direction 2.
		if (frame > animations[s][direction > 2 ? 2 : direction].length - 1) {
			frame = 0;
			// An attack plays once.
			if (state == 2) {
				state = 0;
			}
		}
	}
	
	public final void updateIdle() {
		if (state == 0 || state == 1) {
			if (velocityX != 0 || velocityY != 0) {
				state = 1;
			} else {
				state = 0;
			}
		}
	}
}
