// Stand-in for the host program's boolean value (the host is not available).
package vsysTypes;

public class vBool {
	boolean value;
	boolean changed;

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean v) {
		changed |= v != value;
		value = v;
	}

	/** True once after each change. */
	public boolean hasChanged() {
		boolean c = changed;
		changed = false;
		return c;
	}
}
