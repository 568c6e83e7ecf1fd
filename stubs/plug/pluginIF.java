// Stand-in for the host program's plugin interface (the host is not available).
package plug;

public interface pluginIF {
	String getName();

	String getAuthor();

	float getVersion();

	void init();

	void render();
}
