// Stand-in for the Play services remote creator loader (sdk.vendor.mobile.services.client.loader.RemoteCreatorLoader):
// loadCreator loads the creator class by name with the context's class loader, makes one and hands it to the factory.
// The stand-in ships no creator, so for the ads creator it throws GeneratorException.
package sdk.vendor.mobile.services.client.loader;

import android.content.Context;

import ads.signal.GeneratorException;

public final class RemoteCreatorLoader {
    public interface CreatorFactory {
        Object create(Object creator);
    }

    public static Object loadCreator(Context context, String className, CreatorFactory factory) throws GeneratorException {
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> creatorClass = Class.forName(className, true, loader);
            return factory.create(creatorClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new GeneratorException("Could not load creator " + className, e);
        }
    }

    private RemoteCreatorLoader() {
    }
}
