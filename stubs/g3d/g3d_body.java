// Stand-in for the host program's body (the host is not available).
package g3d;

import java.util.ArrayList;
import java.util.HashMap;

public class g3d_body {
	/** Set by g3d_player (shredder); the plain world draws without it. */
	public static int rotator;
	public String title;
	public g3d_vertex temppos;
	public g3d_bodyMesh currentMesh;
	/** The vertices of its mesh. */
	public g3d_vertex[] line_vertices;
	public ArrayList<g3d_bodyMesh> multiplemeshes;
	/** The material of each material symbol of its mesh. */
	HashMap<String, g3d_material> bound = new HashMap<String, g3d_material>();
}
