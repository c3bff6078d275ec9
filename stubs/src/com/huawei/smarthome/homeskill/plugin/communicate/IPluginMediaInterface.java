package com.huawei.smarthome.homeskill.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

/** Stand-in for the smart-home host app's media control AIDL interface (host program, not served). */
public interface IPluginMediaInterface extends IInterface {
    void mediaControl(Surface surface, String paramJsonString, IPluginMediaCallback callback);

    abstract class Stub extends Binder implements IPluginMediaInterface {
        private static final String DESCRIPTOR = "com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginMediaInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface and gives null here, unlike a
            // generated AIDL stub.
            return local instanceof IPluginMediaInterface ? (IPluginMediaInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
