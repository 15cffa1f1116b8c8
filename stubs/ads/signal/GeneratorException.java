// Stand-in for the Play services remote-creator failure (ads.signal.GeneratorException): the creator could not be loaded.
package ads.signal;

public class GeneratorException extends Exception {
    public GeneratorException(String message, Throwable cause) {
        super(message, cause);
    }
}
