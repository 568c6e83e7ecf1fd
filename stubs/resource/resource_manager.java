// Stand-in for the host program's resource manager, common_2.resman (the host is not available).
package resource;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class resource_manager {
	HashMap<String, Object> loaded = new HashMap<String, Object>();

	/** Loads dir + file once, by its extension, and holds it under file; null for other kinds. */
	public Object add(String dir, String file) {
		Object r = loaded.get(file);
		if (r != null)
			return r;
		String path = dir + file;
		String ext = file.substring(file.lastIndexOf('.') + 1).toLowerCase();
		Matcher size = Pattern.compile("framebuffer_(\\d+)x(\\d+)\\..*").matcher(file);
		try {
			if (size.matches())
				r = new resource_textureFile(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)));
			else if (ext.equals("vs"))
				r = new resource_shaderVertex(path);
			else if (ext.equals("fs"))
				r = new resource_shaderFragment(path);
			else if (ext.equals("dae"))
				r = new resource_dae(path);
			else if (ext.matches("png|jpg|gif|bmp"))
				r = new resource_textureFile(path);
			else if (ext.equals("mov") || ext.equals("mp4"))
				r = new resource_qtmov(path);
			else if (ext.equals("mp3"))
				r = new resource_mp3_fmod(path);
		} catch (Exception e) {
			throw new RuntimeException("cannot load " + path, e);
		}
		if (r != null)
			loaded.put(file, r);
		return r;
	}

	/** What is loaded under that name; the host's render targets (pbuffer...) are made when first asked for. */
	public Object getResourceByFileName(String name) {
		if (!loaded.containsKey(name) && name.startsWith("pbuffer"))
			loaded.put(name, new resource_pbuffer());
		return loaded.get(name);
	}
}
