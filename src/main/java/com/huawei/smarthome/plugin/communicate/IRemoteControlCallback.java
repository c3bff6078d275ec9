/*
 * Defines a Binder callback that reports a result as one int and two strings, either as success or
 * as failure. Stub receives incoming transactions and dispatches them to the two methods, and
 * Proxy turns local calls into transactions on a remote binder. Both sides must use the same
 * parcel order: the interface token, then the int, then the two strings. The transaction codes in
 * Stub must match the literals Proxy passes to transact.
 */
package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteControlCallback extends IInterface {
    void onFailure(int i, String str, String str2) throws RemoteException;

    void onSuccess(int i, String str, String str2) throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteControlCallback {
        private static final String DESCRIPTOR = "com.huawei.smarthome.plugin.communicate.IRemoteControlCallback";
        /**
         * Proxy passes 1 for onSuccess and 2 for onFailure, and onTransact switches on the same
         * numbers, so these values must stay in step.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the same process, queryLocalInterface finds the Stub
         * registered by attachInterface in the constructor, and that object is returned directly.
         * Otherwise the binder is wrapped in a Proxy.
         */
        public static IRemoteControlCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteControlCallback)) ? new Proxy(iBinder) : (IRemoteControlCallback) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                onFailure(parcel.readInt(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            onSuccess(parcel.readInt(), parcel.readString(), parcel.readString());
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy implements IRemoteControlCallback {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
            public void onSuccess(int i, String str, String str2) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even if transact
                // throws. Flag 0 makes the call block until the reply arrives, and readException
                // rethrows any exception the remote side wrote.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
            public void onFailure(int i, String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }
}
