/*
 * Tests SoundFile's MP3 parsing against files made on the fly by the ffmpeg and ffprobe
 * command-line tools, which must be on the path, and written under external storage. The first
 * test compares frame counts with ffprobe's packet count. It also checks that frame byte offsets
 * chain with no gaps, each starting on a 0xFF sync byte, and end before a trailing ID3v1 tag. The
 * second test checks that WAV data, a missing file and a load cancelled by its listener are all
 * rejected.
 */
package app.startup.audio;

import static org.junit.Assert.*;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoundFileTest {

    /** Runs ffmpeg on a lavfi source; the args before the output come after the source. Returns its output. */
    public static String ffmpeg(String tool, File out, String src, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(tool, "-v", "error"));
        // With a null source the tool is ffprobe, so out ends up as the file to read rather than a
        // file to write.
        if (src != null) cmd.addAll(List.of("-y", "-f", "lavfi", "-i", src));
        cmd.addAll(List.of(args));
        cmd.add(out.getPath());
        out.getParentFile().mkdirs();
        // Merging stderr into stdout lets one read capture both ffprobe's number and any error
        // text, which becomes the assertion message on a nonzero exit.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        String s = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(s, 0, p.exitValue());
        return s;
    }

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "m");
    }

    @Test
    public void framesAndByteOffsets() throws Exception {
        // 1.5 s tone and 1.5 s silence. MPEG 1 (ID3v2 tag and Info frame first) and MPEG 2 with an ID3v1 tag at the end.
        String[][] cases = {{"44100", "64k", "0", "1152"}, {"22050", "32k", "1", "576"}};
        for (String[] c : cases) {
            File f = new File(dir(), c[0] + ".mp3");
            ffmpeg("ffmpeg", f, "sine=frequency=440:duration=1.5,apad=pad_dur=1.5", "-ar", c[0], "-c:a", "libmp3lame", "-b:a", c[1], "-write_id3v1", c[2], "-metadata", "title=T");
            int packets = Integer.parseInt(ffmpeg("ffprobe", f, null, "-count_packets", "-show_entries", "stream=nb_read_packets", "-of", "csv=p=0"));
            SoundFile s = SoundFile.create(f.getPath(), null);
            assertEquals(packets, s.getNumFrames());
            assertEquals(Integer.parseInt(c[0]), s.getSampleRate());
            assertEquals(Integer.parseInt(c[3]), s.getSamplesPerFrame());
            // The tone plus silence last 3000 ms; the 70 ms tolerance is under three frames at
            // 44100 Hz, where one frame is 1152/44100, about 26.1 ms.
            assertEquals(3000, s.framesToMillis(s.getNumFrames()), 70);
            int n = s.getNumFrames();
            byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
            for (int i = 0; i < n; i++) {
                assertEquals(s.frameToByteOffset(i) + s.frameLengths[i], s.frameToByteOffset(i + 1));
                assertEquals(0xFF, b[s.frameToByteOffset(i)] & 0xFF);
            }
            // The offset one past the last frame is the file length, less 128 when the ID3v1 tag
            // was written (c[2] is 1), so the tag is never counted as audio.
            assertEquals(b.length - 128 * Integer.parseInt(c[2]), s.frameToByteOffset(n));
            // Frame indexes below 0 or beyond the end-of-audio index n give -1.
            assertEquals(-1, s.frameToByteOffset(n + 1));
            assertEquals(-1, s.frameToByteOffset(-1));
            // A gain each: the tone's frames have one, the silent end's frames none.
            assertTrue(s.getFrameGains()[5] > 0);
            assertEquals(0, s.getFrameGains()[n - 5]);
        }
    }

    @Test
    public void refusesWhatIsNotMp3() throws Exception {
        File wav = new File(dir(), "w.mp3");
        ffmpeg("ffmpeg", wav, "sine=frequency=440:duration=2", "-f", "wav");
        assertThrows(SoundFile.InvalidInputException.class, () -> SoundFile.create(wav.getPath(), null));
        assertThrows(IOException.class, () -> SoundFile.create(new File(dir(), "none.mp3").getPath(), null));
        File mp3 = new File(dir(), "a.mp3");
        ffmpeg("ffmpeg", mp3, "sine=duration=1", "-c:a", "libmp3lame");
        // A load whose listener says stop gives no sound file.
        assertNull(SoundFile.create(mp3.getPath(), x -> false));
    }
}
