/*
 * Places a character at a home point and then drives it each tick. update requests its info from
 * the network until infoLoaded is set, runs queued Behavior objects one at a time, and snaps the
 * character back home when none of its current, target or home positions is free. draw picks one
 * of several renderings: a corpse, a ghost, a sliding body, its own strip, or the four layers of a
 * mount it owns. draw also colors the name tag from the buddy and ignored lists. interact and
 * onKey send player input either to the player's current action or to this character's own
 * response.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ImageUtil;

// Purpose: Defines an NPC character.
public final class NpcMonster extends MonsterBase {
	public NpcMonster(short spriteId,
		byte type,
		String name,
		int x, int y)
	{
		frameHeight = 52;
		
		// Mode 4 uses a slower speed and a frame width of 100 instead of 26.
		if (GameSession.mode == 4) {
			setSpeed(4, 3);
			frameWidth = 100;
		} else {
			setSpeed(7, 7);
			frameWidth = 26;
		}
		
		entityType = type;
		this.name = name;
		entityId = spriteId;
		this.x = x;
		this.y = y;
		targetX = this.x;
		targetY = this.y;
		homeX = this.x;
		homeY = this.y;
		moveCounter = 0;
		// The starting frame is random, so characters created together do not animate in step.
		frame = RandomUtil.nextInt(frameTable.length);
		state = 0;
		nameColor = 5;
		
		loadAppearance();
	}
	
	/**
	 * Types 0, 1, 2 and 4 have their own tables, and any other type uses the defaults. frameWidth
	 * is set to 0 so that draw's check for a size of zero or less measures the new strip again.
	 */
	public final void setAnimation(byte type) {
		final int IDLE = 1;
		final int PLUCK = 2;
		final int TWEEZE = 4;
		
		frameWidth = 0;
		
		// Set the animation
		switch (type) {
			case 0:
				frameCount = 5;
				animations = Sprites.standFrames;
				break;
			case PLUCK:
				frameCount = 8;
				animations = Sprites.pluckFrames;
				break;
			case IDLE:
				frameCount = 7;
				animations = Sprites.idleFrames;
				break;
			case TWEEZE:
				frameCount = 7;
				animations = Sprites.tweezeFrames;
				break;
			default:
				frameCount = 5;
				animations = Sprites.defaultFrames;
				break;
		}
	}
	
	public final void draw(GameGraphics g) {
		byte textColor;
		SocialEntry e;
		
		if (infoLoaded == false) {
			return;
		}
		
		textColor = nameColor;

		// Pick a different text color depending on our status
		if (GameData.buddies.size() > 0) {
			for (int i = 0; i < GameData.buddies.size(); i++) {
				e = (SocialEntry)GameData.buddies.elementAt(i);
				if (e.name.compareTo(name) == 0) {
					textColor = 4; // Buddy
					break;
				}
			}
		}
		// The ignored list is checked after the buddy list, so a name on both lists shows the
		// ignored color.
		if (GameData.ignoredIds.length > 0) {
			for (int i = 0; i < GameData.ignoredIds.length; i++) {
				if (entityId == GameData.ignoredIds[i]) {
					textColor = 6; // Ignored
				}
			}
		}
		
		if (isSliding() == true) {
			if (state == 4) {
				if (ghostMode == false) {
					g.drawImage(Creature.corpseImage,
						deathX + 1,
						deathY, 3);
					drawBodyAt(g, deathX, deathY - deathOffset);
				} else {
					if (GameSession.mode != 4) {
						drawMarker(g, x);
					}
					
					// The ghost strip advances one row every 5 frames. For example, frame 23 with
					// 4 ghost frames gives row (23 / 5) % 4 = 0.
					g.drawRegion(Drawing.ghostSprite.image, 0, (frame / 5 % Drawing.ghostSprite.frameCount) * Drawing.ghostSprite.frameHeight,
						Drawing.ghostSprite.width, Drawing.ghostSprite.frameHeight - 2 + heightOffset / 10, 0,
						x - 4, y - elevation, 36);
				}
			} else {
				drawSliding(g);
			}
		} else {
			if (state != 4) {
				// Draw the character
				if (animations != null) {
					ImageHolder img = Images.get(imageId, Images.spritePack, (short)1000);
					int imageIndex = state;
					// While mounted or in mode 4 and walking, the character uses row 0 instead of
					// its walk row.
					if ((GameSession.mode == 4 || mountState != 0) && mount != null && state == 1) {
						imageIndex = 0;
					}
					if (imageIndex > animations.length - 1) {
						imageIndex = 0;
					}
					int dir = direction > 2 ? 2 : direction;
					if (frame > animations[imageIndex][dir].length - 1) {
						frame = 0;
					}
					if (img.image != null) {
						if (frameWidth <= 0 || frameHeight <= 0) {
							frameHeight = ImageUtil.getHeight(img.image.data) / frameCount;
							frameWidth = ImageUtil.getWidth(img.image.data);
						}
						// && binds tighter than ||. The character draws its own strip unless it
						// has a mount whose ownerId is its entityId and it is either in mode 4 or
						// mounted. In that case the mount draws its four layers instead.
						if (GameSession.mode != 4 && mountState == 0 || mount == null || mount.ownerId != entityId) {
							g.drawRegion(img.image, 0, animations[imageIndex][dir][frame] * frameHeight, frameWidth, frameHeight,
								transform, x, y - elevation, 33);
						} else {
							mount.drawBase(g);
							mount.drawRider(g);
							mount.drawTop(g);
							mount.drawEffects(g);
						}
					}
				}
			}
		}
		drawNameTag(g, textColor, 0);
	}
	
	public final void update() {
		// In state 4 the character only slides and then runs super.update.
		if (state == 4) {
			if (isSliding() == true) {
				slide();
			}
		} else {
			if (mountState != 0) {
				updateMount();
				if (state != 5) {
					updatePosition();
				}
			}
			think();
			if (GameSession.mode == 3) {
				updateMode();
			}
			
			if (infoLoaded == false) {
				// The info request is throttled to every 20th frame and needs at least 11000
				// between requests, because the difference is divided by 1000 with integer
				// division and must exceed 10.
				if (Client.frameCounter % 20 == 0 && (Client.currentTime - lastInfoRequest) / 1000 > 10) {
					lastInfoRequest = Client.currentTime;
					Network.getInstance().requestInfo(entityId);
				}
			}
			
			if (isSliding() == true) {
				// Slide
				slide();
			} else {
				updateFrame();
				updateCollision();
				
				if (state != 2) {
					updateDirection();
				}
			}
			
			// Take the next queued behavior
			if (behavior == null) {
				// The head of the queue is started before it is removed, so startBehavior runs
				// while the behavior is still in the queue.
				if (pendingBehaviors.size() > 0) {
					behavior = (Behavior)pendingBehaviors.elementAt(0);
					startBehavior();
					pendingBehaviors.removeElementAt(0);
				}
			}
			if (behavior != null) {
				if (behavior.finished == true) {
					behavior = null;
				} else {
					// A behavior advances only when the character is within arrivalRange of its
					// target on both axes.
					if (RandomUtil.abs(x - targetX) < arrivalRange &&
						RandomUtil.abs(y - targetY) < arrivalRange)
					{
						behavior.advance();
					}
				}
			}
			
			
			// If any of the three positions is free, the character stays where it is. Otherwise it
			// jumps back home, stops, and returns without calling super.update.
			if (Creature.hasValidPosition(this) ||
				Creature.isFree(targetX, targetY, frameWidth, frameHeight) == true ||
				Creature.isFree(homeX, homeY, frameWidth, frameHeight) == true)
			{
				if (mountState == 0 && state != 2) {
					setIdle();
					handleTile(Client.map.getTile(x + velocityX, y + velocityY));
				}
			} else {
				// Reset the current point
				targetX = homeX;
				targetY = homeY;
				x = targetX;
				y = targetY;
				velocityX = 0;
				velocityY = 0;
				if (state != 4) {
					state = 0;
				}
				return;
			}
		}
		
		super.update();
	}
	
	public final void interact() {
		// These codes are local to interactionType.
		final byte ENEMY = 2;
		final byte TALK = 0;
		final byte GREET = 1;
		final byte FAREWELL = 2;
		
		if (entityType == ENEMY) {
			attack();
		} else {
			if (interactionType == TALK) {
				talk();
			} else if (interactionType == GREET) {
				say(Strings.greetingText, true);
			} else if (interactionType == FAREWELL) {
				say(Strings.farewellText, true);
			}
		}
	}
	
	/**
	 * Target mode is switched off in both branches. The player's target is cleared only when it is
	 * this character.
	 */
	public final void cancelTarget() {
		if (Battle.player.isTarget(this) == true) {
			Client.targetMode = false;
			Battle.player.clearTarget();
		} else {
			Client.targetMode = false;
		}
	}
	
	public final void onKey(int action) {
		if (Battle.player.isTarget(this) == true && Client.map.isLocked() == false) {
			Battle.player.performAction(action);
		} else {
			// Action 2 makes the character respond when it is not the player's target or when the
			// map is locked.
			if (action == 2) {
				interact();
			}
		}
	}
}
