uniform sampler2D mytexture;
uniform float multi;

void main()
{
	gl_FragColor = texture2D(mytexture, gl_TexCoord[0].st) * multi;
}
