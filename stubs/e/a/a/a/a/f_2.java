// Stand-in for GPUImage's exposure filter (shrunk name e.a.a.a.a.f_2): multiplies red, green and blue
// by the exposure value (the editor passes 1.0 for neutral), on the CPU.
package e.a.a.a.a;

public class f_2 extends h {
    public int i = 0;
    public float j = 1.0f;

    public f_2() {
        i(i, j);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float e = uniforms[i];
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            pixels[n] = argb(p >>> 24, ((p >> 16) & 255) / 255f * e, ((p >> 8) & 255) / 255f * e, (p & 255) / 255f * e);
        }
    }
}
