// Stand-in for GPUImage's white balance filter (shrunk name e.a.a.a.a.k): a temperature above 5000
// warms the picture (more red, less blue), below it cools it, on the CPU.
package e.a.a.a.a;

public class k extends h {
    public float temperature = 5000.0f;

    public k() {
        j(temperature);
    }

    /** setTemperature. */
    public void j(float temperature) {
        this.temperature = temperature;
        i(0, temperature);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float t = Math.max(-1f, Math.min(1f, (uniforms[0] - 5000f) / 2500f)) * 0.15f;
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            pixels[n] = argb(p >>> 24, ((p >> 16) & 255) / 255f * (1 + t), ((p >> 8) & 255) / 255f * (1 + t / 4),
                    (p & 255) / 255f * (1 - t));
        }
    }
}
