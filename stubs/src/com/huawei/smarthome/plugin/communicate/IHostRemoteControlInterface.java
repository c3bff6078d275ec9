package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the smart-home host app's remote-control AIDL interface (host program, not served). */
public interface IHostRemoteControlInterface extends IInterface {
    void call(String paramJsonStr, IRemoteControlCallback callback);

    abstract class Stub extends Binder implements IHostRemoteControlInterface {
        private static final String DESCRIPTOR = "com.huawei.smarthome.plugin.communicate.IHostRemoteControlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHostRemoteControlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas a generated AIDL stub wraps
            // it in a proxy.
            return local instanceof IHostRemoteControlInterface ? (IHostRemoteControlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
