#extension GL_ARB_texture_rectangle : enable
uniform sampler2DRect colorMap;

// The picture plus its glow: the mean of 16 texels 4 to 16 texels away, added; alpha 1 - blend.
void main()
{
	vec2 st = gl_TexCoord[0].st;
	vec4 glow = vec4(0.0);
	for (float d = 4.0; d <= 16.0; d += 4.0)
		glow += texture2DRect(colorMap, st + vec2(d, 0.0)) + texture2DRect(colorMap, st - vec2(d, 0.0))
			+ texture2DRect(colorMap, st + vec2(0.0, d)) + texture2DRect(colorMap, st - vec2(0.0, d));
	gl_FragColor = vec4(texture2DRect(colorMap, st).rgb + glow.rgb / 16.0, gl_Color.a);
}
