uniform sampler2D displacementMap;
uniform float multi;

// The map repeated multi times across the quad.
void main()
{
	gl_FragColor = texture2D(displacementMap, gl_TexCoord[0].st * multi);
}
