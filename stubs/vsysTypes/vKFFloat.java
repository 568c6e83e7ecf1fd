// Stand-in for the host program's keyframed float (the host is not available).
package vsysTypes;

import java.util.Arrays;

import opengl.common_2;

public class vKFFloat {
	/** Key times in seconds, in order, and their values. */
	float[] times = new float[0];
	float[] values = new float[0];
	float value;
	Float last;

	public void setValue(float v) {
		value = v;
	}

	public void addKeyframe(float time, float v) {
		int i = times.length;
		times = Arrays.copyOf(times, i + 1);
		values = Arrays.copyOf(values, i + 1);
		for (; i > 0 && times[i - 1] > time; i--) {
			times[i] = times[i - 1];
			values[i] = values[i - 1];
		}
		times[i] = time;
		values[i] = v;
	}

	/** Interpolated between the keys around common_2.currentTime; the base value without keys. */
	public float getKeyframedFloatValue() {
		float t = common_2.currentTime;
		int n = times.length;
		if (n == 0)
			last = value;
		else if (t <= times[0])
			last = values[0];
		else if (t >= times[n - 1])
			last = values[n - 1];
		else {
			int k = 0;
			while (times[k + 1] < t)
				k++;
			float f = (t - times[k]) / (times[k + 1] - times[k]);
			last = values[k] + (values[k + 1] - values[k]) * f;
		}
		return last;
	}

	/** True when the value differs from the one the previous read or call gave (true on the first). */
	public boolean getChanged() {
		Float before = last;
		return before == null || before != getKeyframedFloatValue();
	}
}
