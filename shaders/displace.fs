#extension GL_ARB_texture_rectangle : enable
uniform sampler2DRect colorMap;
uniform sampler2DRect maskMap;
uniform float blend;

// The colour is read blend texels away times the mask's red and green (s and t).
void main()
{
	vec2 shift = texture2DRect(maskMap, gl_TexCoord[0].st).rg * blend;
	gl_FragColor = texture2DRect(colorMap, gl_TexCoord[0].st + shift);
}
