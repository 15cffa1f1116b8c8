package app.startup.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * An MP3 file read as its MPEG audio frames (layer III; MPEG 1, 2 and 2.5): the byte offset, size
 * and a gain of each frame, for the music screen's waveform and for cutting. An ID3v2 tag at the
 * start, a Xing/Info header frame and trailing bytes that are not frames (an ID3v1 tag) are
 * skipped. Cutting copies whole frames, so it needs no decoder.
 */
public class SoundFile {

    // Told the fraction read so far; returning false cancels the load (create then returns null).
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    // The file is not an MP3 (no run of MPEG layer III frames was found in it).
    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    // kbit/s by bitrate index, layer III
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    // Hz by sample rate index, for MPEG 1, 2 and 2.5
    private static final int[][] SAMPLE_RATES = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};

    public File file;
    public int fileSize;
    public int numFrames;
    public int[] frameOffsets;
    public int[] frameLengths;
    public int[] frameGains;
    public int sampleRate;
    public int samplesPerFrame;
    public int channels;
    public int avgBitrateKbps;

    public static SoundFile create(String path, ProgressListener listener) throws IOException, InvalidInputException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("No such file: " + path);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.file = file;
        return soundFile.read(listener) ? soundFile : null;
    }

    // The frame header at pos, as {frame length, sample rate, samples per frame, channels,
    // MPEG version (1, 2 or 25), side info start, bitrate kbps}, or null when there is none.
    static int[] parseHeader(byte[] b, int pos, int end) {
        if (pos + 4 > end) {
            return null;
        }
        int h1 = b[pos] & 0xFF, h2 = b[pos + 1] & 0xFF, h3 = b[pos + 2] & 0xFF, h4 = b[pos + 3] & 0xFF;
        if (h1 != 0xFF || (h2 & 0xE0) != 0xE0) {
            return null;
        }
        int versionBits = (h2 >> 3) & 3;   // 0: 2.5, 1: reserved, 2: 2, 3: 1
        int layerBits = (h2 >> 1) & 3;     // 1: layer III
        if (versionBits == 1 || layerBits != 1) {
            return null;
        }
        int bitrateIndex = h3 >> 4;
        int rateIndex = (h3 >> 2) & 3;
        if (bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return null;
        }
        boolean mpeg1 = versionBits == 3;
        int version = mpeg1 ? 1 : (versionBits == 2 ? 2 : 25);
        int kbps = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex];
        int rate = SAMPLE_RATES[mpeg1 ? 0 : (versionBits == 2 ? 1 : 2)][rateIndex];
        int padding = (h3 >> 1) & 1;
        int length = (mpeg1 ? 144000 : 72000) * kbps / rate + padding;
        int channels = ((h4 >> 6) & 3) == 3 ? 1 : 2;
        boolean crc = (h2 & 1) == 0;
        return new int[]{length, rate, mpeg1 ? 1152 : 576, channels, version, pos + (crc ? 6 : 4), kbps};
    }

    // A frame header at pos whose frame is followed by another header or by the end of the data.
    static int[] checkedHeader(byte[] b, int pos, int end) {
        int[] h = parseHeader(b, pos, end);
        if (h == null || pos + h[0] > end) {
            return null;
        }
        int next = pos + h[0];
        if (next == end || (next + 4 > end && next < end)) {
            return h;
        }
        int[] n = parseHeader(b, next, end);
        return (n != null && n[1] == h[1]) ? h : null;
    }

    /**
     * The frame's gain is the largest global_gain in its side info, over the granules and channels
     * that carry data (part2_3_length > 0); 0 when none does (silence). global_gain is the
     * quantizer's step size in 1.5 dB steps. For ordinary (broadband) music the encoder raises it
     * with the loudness (tried: noise 10 dB quieter gave about 7 steps less), so it draws the
     * loudness on a log scale without decoding; a lone pure tone at a generous bitrate may keep it
     * nearly flat. The mean of the frame's bytes was not used: coded bytes say nothing of loudness.
     */
    static int frameGain(byte[] b, int[] h, int pos) {
        int version = h[4];
        int channels = h[3];
        int bit = h[5] * 8;
        int granules;
        if (version == 1) {
            bit += 9 + (channels == 1 ? 5 : 3) + 4 * channels;   // main_data_begin, private bits, scfsi
            granules = 2;
        } else {
            bit += 8 + (channels == 1 ? 1 : 2);
            granules = 1;
        }
        int perChannel = version == 1 ? 59 : 63;
        int end = pos + h[0];
        int gain = 0;
        for (int g = 0; g < granules; g++) {
            for (int c = 0; c < channels; c++) {
                if ((bit + perChannel) / 8 + 1 > end) {
                    return gain;
                }
                int part23 = bits(b, bit, 12);
                int global = bits(b, bit + 21, 8);
                // Short blocks (window switching, block type 2) scale each window down by 8 steps
                // per unit of its subblock_gain: the loudest window counts.
                int switching = bit + 29 + (version == 1 ? 4 : 9);
                if (bits(b, switching, 1) == 1 && bits(b, switching + 1, 2) == 2) {
                    int sub = switching + 14;
                    global -= 8 * Math.min(bits(b, sub, 3), Math.min(bits(b, sub + 3, 3), bits(b, sub + 6, 3)));
                }
                if (part23 > 0 && global > gain) {
                    gain = global;
                }
                bit += perChannel;
            }
        }
        return gain;
    }

    static int bits(byte[] b, int bitPos, int count) {
        int v = 0;
        for (int i = 0; i < count; i++, bitPos++) {
            v = (v << 1) | ((b[bitPos >> 3] >> (7 - (bitPos & 7))) & 1);
        }
        return v;
    }

    // A Xing/Info frame (VBR or LAME header) holds no sound: its tag follows the side info.
    static boolean isInfoFrame(byte[] b, int[] h, int pos) {
        int sideInfo = h[4] == 1 ? (h[3] == 1 ? 17 : 32) : (h[3] == 1 ? 9 : 17);
        int tag = h[5] + sideInfo;
        if (tag + 4 > pos + h[0]) {
            return false;
        }
        String s = new String(b, tag, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        return s.equals("Xing") || s.equals("Info") || s.equals("VBRI");
    }

    // Reads the file (first half of the progress) and its frames (second half).
    boolean read(ProgressListener listener) throws IOException, InvalidInputException {
        long size = file.length();
        if (size > Integer.MAX_VALUE - 16) {
            throw new IOException("File too large");
        }
        fileSize = (int) size;
        byte[] data = new byte[fileSize];
        try (InputStream in = new FileInputStream(file)) {
            int done = 0;
            while (done < fileSize) {
                int n = in.read(data, done, Math.min(65536, fileSize - done));
                if (n < 0) {
                    break;
                }
                done += n;
                if (listener != null && !listener.reportProgress(0.5 * done / Math.max(1, fileSize))) {
                    return false;
                }
            }
        }
        int pos = 0;
        // ID3v2: "ID3", version (2), flags, size as four 7-bit bytes; a footer adds 10 bytes.
        while (pos + 10 <= fileSize && data[pos] == 'I' && data[pos + 1] == 'D' && data[pos + 2] == '3') {
            int tagSize = ((data[pos + 6] & 0x7F) << 21) | ((data[pos + 7] & 0x7F) << 14)
                    | ((data[pos + 8] & 0x7F) << 7) | (data[pos + 9] & 0x7F);
            pos += 10 + tagSize + ((data[pos + 5] & 0x10) != 0 ? 10 : 0);
        }
        int capacity = 1024;
        frameOffsets = new int[capacity];
        frameLengths = new int[capacity];
        frameGains = new int[capacity];
        numFrames = 0;
        long bitrateSum = 0;
        int lastReport = pos;
        boolean inRun = false;
        while (pos + 4 <= fileSize) {
            // Frames follow each other: a header right after a frame is taken while the sample rate
            // stays; after skipped bytes, only one that the next header confirms. Anything else is
            // skipped byte by byte.
            int[] h = inRun ? parseHeader(data, pos, fileSize) : checkedHeader(data, pos, fileSize);
            if (h != null && numFrames > 0 && (h[1] != sampleRate || pos + h[0] > fileSize)) {
                h = null;
            }
            inRun = h != null;
            if (h == null) {
                pos++;
                continue;
            }
            if (numFrames == 0 && sampleRate == 0) {
                sampleRate = h[1];
                samplesPerFrame = h[2];
                channels = h[3];
                if (isInfoFrame(data, h, pos)) {
                    pos += h[0];
                    continue;
                }
            }
            if (numFrames == capacity) {
                capacity *= 2;
                frameOffsets = java.util.Arrays.copyOf(frameOffsets, capacity);
                frameLengths = java.util.Arrays.copyOf(frameLengths, capacity);
                frameGains = java.util.Arrays.copyOf(frameGains, capacity);
            }
            frameOffsets[numFrames] = pos;
            frameLengths[numFrames] = h[0];
            frameGains[numFrames] = frameGain(data, h, pos);
            bitrateSum += h[6];
            numFrames++;
            pos += h[0];
            if (listener != null && pos - lastReport > 65536) {
                lastReport = pos;
                if (!listener.reportProgress(0.5 + 0.5 * pos / fileSize)) {
                    return false;
                }
            }
        }
        if (numFrames == 0) {
            throw new InvalidInputException("Not an MP3 file: " + file.getName());
        }
        avgBitrateKbps = (int) (bitrateSum / numFrames);
        return true;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    // Byte offset of a frame in the file; numFrames gives the end of the last frame, -1 outside.
    public int frameToByteOffset(int frame) {
        if (frame < 0 || frame > numFrames) {
            return -1;
        }
        if (frame == numFrames) {
            return numFrames == 0 ? 0 : frameOffsets[numFrames - 1] + frameLengths[numFrames - 1];
        }
        return frameOffsets[frame];
    }

    // Length in milliseconds of a number of frames.
    public long framesToMillis(int frames) {
        return sampleRate == 0 ? 0 : (long) frames * samplesPerFrame * 1000L / sampleRate;
    }

    // Writes frames [startFrame, startFrame + count) of this file, as they are, into a new MP3.
    public void writeFile(File out, int startFrame, int count) throws IOException {
        int end = Math.min(numFrames, startFrame + count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r");
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[4096];
            for (int i = Math.max(0, startFrame); i < end; i++) {
                int length = frameLengths[i];
                if (buffer.length < length) {
                    buffer = new byte[length];
                }
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, length);
                os.write(buffer, 0, length);
            }
        }
    }
}
