// Stand-in for the host program's compiled shader (the host is not available).
package g3d;

public class g3d_shader {
	/** The GL shader object and its stage. */
	int id;
	int type;

	public g3d_shader(int id, int type) {
		this.id = id;
		this.type = type;
	}
}
