// Stand-in for GPUImage's contrast filter (shrunk name e.a.a.a.a.c_2): spreads each channel away from
// mid-grey by the contrast factor (1.0 neutral), on the CPU.
package e.a.a.a.a;

public class c_2 extends h {
    public int i = 0;
    public float j = 1.0f;

    public c_2() {
        i(i, j);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float c = uniforms[i];
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            pixels[n] = argb(p >>> 24, (((p >> 16) & 255) / 255f - 0.5f) * c + 0.5f,
                    (((p >> 8) & 255) / 255f - 0.5f) * c + 0.5f, ((p & 255) / 255f - 0.5f) * c + 0.5f);
        }
    }
}
