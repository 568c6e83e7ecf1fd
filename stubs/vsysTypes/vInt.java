// Stand-in for the host program's integer keyframe (the host is not available).
package vsysTypes;

public class vInt {
	public int value;
	/** Seconds on the timeline. */
	public float time;

	public vInt(float time, int value) {
		this.time = time;
		this.value = value;
	}
}
