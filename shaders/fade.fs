#extension GL_ARB_texture_rectangle : enable
uniform sampler2DRect colorMap;
uniform sampler2DRect colorMap2;
uniform float blend;

// The previous scene (colorMap) at blend 0, the new one (colorMap2) at blend 1.
void main()
{
	vec2 st = gl_TexCoord[0].st;
	gl_FragColor = mix(texture2DRect(colorMap, st), texture2DRect(colorMap2, st), blend);
}
