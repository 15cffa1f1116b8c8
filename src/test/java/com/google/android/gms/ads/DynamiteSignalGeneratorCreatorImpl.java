package com.google.android.gms.ads;

import android.os.RemoteException;

import ads.signal.SignalGeneratorStub;
import ads.signal.SignalRequest;
import sdk.vendor.mobile.services.wrap.ContextWrapper;

// The ads creator that SignalGeneratorSupplier loads by name, for its test: throws `fail` when set, else returns its arguments.
public class DynamiteSignalGeneratorCreatorImpl implements SignalGeneratorStub {
    public static Exception fail;

    public Object createSignalGenerator(ContextWrapper<?> c, SignalRequest r, int v) throws RemoteException {
        if (fail instanceof RemoteException) throw (RemoteException) fail;
        if (fail != null) throw (RuntimeException) fail;
        return new Object[]{c, r, v};
    }
}
