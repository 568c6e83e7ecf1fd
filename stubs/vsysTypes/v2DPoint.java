// Stand-in for the host program's 2D point value (the host is not available).
package vsysTypes;

public class v2DPoint {
	public vKFInt x = new vKFInt();
	public vKFInt y = new vKFInt();

	/** The point uses the plugin's own x and y from then on. */
	public void setKFInts(vKFInt x, vKFInt y) {
		this.x = x;
		this.y = y;
	}
}
