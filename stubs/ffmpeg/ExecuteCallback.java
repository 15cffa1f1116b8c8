// Stand-in for the mobile FFmpeg library's execute callback: told how a run of FFmpegExecutor ended.
package ffmpeg;

public interface ExecuteCallback {
    // The command ended with exit code 0.
    void onSuccess();

    // The command failed, was cancelled or could not be started.
    void onCancel();

    // Seconds of output written so far.
    default void onProgress(float progress) {
    }
}
