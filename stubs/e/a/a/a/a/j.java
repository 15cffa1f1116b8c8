// Stand-in for GPUImage's sharpen filter (shrunk name e.a.a.a.a.j): each channel becomes
// centre * (1 + 4s) - s * (its four neighbours), sharpness s 0 neutral, on the CPU.
package e.a.a.a.a;

public class j extends h {
    public int i = 0;
    public float j = 0.0f;

    public j() {
        i(i, j);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float s = uniforms[i];
        int[] src = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                int l = src[y * width + Math.max(0, x - 1)], r = src[y * width + Math.min(width - 1, x + 1)];
                int u = src[Math.max(0, y - 1) * width + x], d = src[Math.min(height - 1, y + 1) * width + x];
                float[] out = new float[3];
                for (int k = 0; k < 3; k++) {
                    int shift = 16 - 8 * k;
                    float around = ((l >> shift) & 255) + ((r >> shift) & 255) + ((u >> shift) & 255) + ((d >> shift) & 255);
                    out[k] = (((c >> shift) & 255) * (1 + 4 * s) - around * s) / 255f;
                }
                pixels[y * width + x] = argb(c >>> 24, out[0], out[1], out[2]);
            }
        }
    }
}
