// Stand-in for the host program's keyframed integer (the host is not available).
package vsysTypes;

import java.util.Arrays;

import opengl.common_2;

public class vKFInt {
	/** In time order. */
	public vInt[] keyframes = new vInt[0];
	int value;
	Integer last;
	String[] titles;

	public void setValue(int v) {
		value = v;
	}

	public void setValueTitles(String[] names) {
		titles = names;
	}

	public void addKeyframe(float time, int v) {
		keyframes = Arrays.copyOf(keyframes, keyframes.length + 1);
		int i = keyframes.length - 1;
		for (; i > 0 && keyframes[i - 1].time > time; i--)
			keyframes[i] = keyframes[i - 1];
		keyframes[i] = new vInt(time, v);
	}

	/** The last key at or before common_2.currentTime (the first key before it). */
	public int getCurrentkey() {
		int k = 0;
		while (k + 1 < keyframes.length && keyframes[k + 1].time <= common_2.currentTime)
			k++;
		return k;
	}

	/** The last key's value at common_2.currentTime; the base value without keys. */
	public int getKeyframedValue() {
		last = keyframes.length == 0 ? value : keyframes[getCurrentkey()].value;
		return last;
	}

	/** True when the value differs from the one the previous read or call gave (true on the first). */
	public boolean getChanged() {
		Integer before = last;
		return before == null || before != getKeyframedValue();
	}
}
