// Stand-in for the Play services ObjectWrapper (sdk.vendor.mobile.services.wrap.ContextWrapper): wraps an object
// (here a Context) as a d.f.b.b.c.a_2 (IObjectWrapper) binder so it can be passed to a creator; `wrapped` is it.
package sdk.vendor.mobile.services.wrap;

import d.f.b.b.c.a_2;

public final class ContextWrapper<T> extends a_2.a_3 {
    public final T wrapped;

    public ContextWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
