// Stand-in for the host program's keyframed boolean (the host is not available).
package vsysTypes;

public class vKFBoolean {
	/** Its keys as 1 and 0. */
	vKFInt keys = new vKFInt();

	public void addKeyframe(float time, boolean v) {
		keys.addKeyframe(time, v ? 1 : 0);
	}

	public boolean getKeyframedValue() {
		return keys.getKeyframedValue() != 0;
	}
}
