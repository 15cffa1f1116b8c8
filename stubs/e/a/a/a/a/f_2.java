// Stand-in for the GPUImage filter that the editor's exposure slider drives (shrunk name e.a.a.a.a.f_2), a
// gamma filter: raises red, green and blue to the power of its value (1.0 neutral, below 1 brighter), on the CPU.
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
            pixels[n] = argb(p >>> 24, (float) Math.pow(((p >> 16) & 255) / 255f, e), (float) Math.pow(((p >> 8) & 255) / 255f, e), (float) Math.pow((p & 255) / 255f, e));
        }
    }
}
