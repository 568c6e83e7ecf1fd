// Stand-in for the host program's plugin base class (the host is not available).
package plug;

import javax.swing.JPanel;

public abstract class plugin implements pluginIF {
	/** The plugin's keyframe panel; the player shows none. */
	public JPanel kfPanel = new JPanel();

	public void plugInit() {
	}

	public void update() {
	}
}
