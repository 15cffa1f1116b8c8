// Stand-in for GPUImage's highlights-and-shadows filter (shrunk name e.a.a.a.a.g_2): shadows (0 neutral,
// up to 1) lift the dark tones, highlights (1 neutral, down to 0) darken the bright tones, on the CPU.
package e.a.a.a.a;

public class g_2 extends h {
    /** Location and value of the shadows, and of the highlights. */
    public int i = 0;
    public float j = 0.0f;
    public int k = 1;
    public float l = 1.0f;

    public g_2() {
        i(i, j);
        i(k, l);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float shadows = uniforms[i], highlights = uniforms[k];
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            float r = ((p >> 16) & 255) / 255f, g = ((p >> 8) & 255) / 255f, b = (p & 255) / 255f;
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            // Lift peaks in the dark tones (none at black), the darkening grows towards white.
            float delta = shadows * 1.5f * lum * (1 - lum) * (1 - lum) - (1 - highlights) * 0.5f * lum * lum;
            pixels[n] = argb(p >>> 24, r + delta, g + delta, b + delta);
        }
    }
}
