package unnamed;

// Purpose: A route of x,y points that an actor walks one after another.
public final class Behavior {
	public boolean finished;
	private Actor actor;
	private int[] points;
	private int next;
	
	public Behavior(Actor actor, int[] points) {
		this.actor = actor;
		this.points = points;
	}
	
	public final void advance() {
		// Points are x,y pairs; the route finishes once no full pair is left, so an odd last value
		// is never used.
		if (next + 1 >= points.length) {
			finished = true;
			return;
		}
		actor.targetX = points[next];
		actor.targetY = points[next + 1];
		next += 2;
	}
}
