// mymode 3: deptharray[0], deptharray[3] * 5 and width / 640 as the colour; else yellow.
uniform int mymode, width;
uniform float deptharray[4];

void main()
{
	gl_FragColor = mymode == 3 ? vec4(deptharray[0], deptharray[3] * 5.0, float(width) / 640.0, 1.0) : vec4(1.0, 1.0, 0.0, 1.0);
}
