// Stand-in for the host program's shader resource (the host is not available).
package resource;

import static org.lwjgl.opengl.ARBShaderObjects.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import g3d.g3d_shader;

public class resource_shader {
	/** Null until the file has compiled. */
	public g3d_shader shader;
	int type;
	String path;

	resource_shader(int type, String path) {
		this.type = type;
		this.path = path;
		if (path != null)
			load();
	}

	/** Reads and compiles the file, once it has compiled; prints the info log on failure. */
	public void load() {
		if (shader != null)
			return;
		try {
			int id = glCreateShaderObjectARB(type);
			glShaderSourceARB(id, new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
			glCompileShaderARB(id);
			if (glGetObjectParameteriARB(id, GL_OBJECT_COMPILE_STATUS_ARB) != 0)
				shader = new g3d_shader(id, type);
			else
				System.out.println(path + ":\n" + glGetInfoLogARB(id, 10000));
		} catch (java.io.IOException e) {
			System.out.println(e);
		}
	}

	public boolean loaded() {
		return shader != null;
	}
}
