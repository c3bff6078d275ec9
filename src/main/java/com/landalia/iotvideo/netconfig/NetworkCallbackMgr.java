/*
 * Keeps a single system network callback for the app, remembers the most recently available
 * Network, and forwards every network event to a list of registered listeners. getInstance returns
 * one shared instance, built lazily by the holder class. No events reach listeners until
 * registerNetworkCallback has run. unregisterNetworkCallback drops both the system callback and
 * all listeners. bindSocketToNetwork ties a native socket descriptor to the remembered network and
 * stores the descriptor, so it is bound again each time a network becomes available.
 */
package com.landalia.iotvideo.netconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkCallbackMgr {
    private static final String TAG = "NetworkCallbackMgr";
    /**
     * Copy-on-write, so listeners can be added or removed while an event loop is iterating; each
     * loop sees a snapshot. addNetworkCallback keeps duplicates out.
     */
    private final List<NetworkCallback> mCallbackList = new CopyOnWriteArrayList<>();
    /**
     * The single callback registered with the system; while it is non-null,
     * registerNetworkCallback does nothing.
     */
    private NetworkCallback mCallback;
    private ConnectivityManager mConnectivityManager;
    public static class NetworkCallbackMgrHolder {
        private static final NetworkCallbackMgr INSTANCE = new NetworkCallbackMgr();

        private NetworkCallbackMgrHolder() {
        }
    }

    public static NetworkCallbackMgr getInstance() {
        return NetworkCallbackMgrHolder.INSTANCE;
    }

    /**
     * Set by onAvailable and cleared by onLost or unregister; binding only works while it is
     * non-null.
     */
    private Network mNetwork;

    public void addNetworkCallback(@NonNull NetworkCallback networkCallback) {
        if (!mCallbackList.contains(networkCallback)) {
            mCallbackList.add(networkCallback);
        }
    }
    /**
     * Last descriptor passed to bindSocketToNetwork, kept even when binding fails; 0 means none
     * has been given.
     */
    private int fd;

    /**
     * Returns 1 when the socket was bound and -1 when there is no network, the API level is below
     * 29, or binding throws. Network.bindSocket takes a FileDescriptor, so the int is written into
     * FileDescriptor's private descriptor field by reflection. Example: called with 57 before any
     * network exists, it returns -1 but stores 57, and the next onAvailable binds 57 to that
     * network.
     */
    public int bindSocketToNetwork(int socketFd) {
        RaltaraLogUtils.i(TAG,"start bindSocketToNetwork socketFd："+socketFd);
        this.fd = socketFd;
        if (mNetwork != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileDescriptor fileDescriptor = new FileDescriptor();
            try {
                Class<?> descriptorClass = FileDescriptor.class;
                Field fdInt = descriptorClass.getDeclaredField("descriptor");
                fdInt.setAccessible(true);
                fdInt.setInt(fileDescriptor, socketFd);
                mNetwork.bindSocket(fileDescriptor);
                return 1;
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "bindSocket exception:" + e.getMessage());
            }
        }
        return -1;
    }

    public void registerNetworkCallback(Context context) {
        if (context != null && mCallback == null) {
            RaltaraLogUtils.i(TAG, "registerNetworkCallback");
            mCallback = new NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    RaltaraLogUtils.i(TAG, "onAvailable network:" + network.hashCode());
                    // The network must be stored before rebinding, because bindSocketToNetwork
                    // returns -1 while mNetwork is null.
                    NetworkCallbackMgr.this.mNetwork=network;
                    if(fd!=0){
                        bindSocketToNetwork(fd);
                    }
                    for (NetworkCallback callback : mCallbackList) {
                        callback.onAvailable(network);
                    }
                }

                @Override
                public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                    super.onBlockedStatusChanged(network, blocked);
                    for (NetworkCallback callback : mCallbackList) {
                        // Listeners get this event only on API 29 and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            callback.onBlockedStatusChanged(network, blocked);
                        }
                    }
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    for (NetworkCallback callback : mCallbackList) {
                        callback.onCapabilitiesChanged(network, networkCapabilities);
                    }
                }

                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    for (NetworkCallback callback : mCallbackList) {
                        callback.onLinkPropertiesChanged(network, linkProperties);
                    }
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    for (NetworkCallback callback : mCallbackList) {
                        callback.onLosing(network, maxMsToLive);
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    // Cleared whichever network was lost, so binds return -1 until the next
                    // onAvailable.
                    NetworkCallbackMgr.this.mNetwork=null;
                    for (NetworkCallback callback : mCallbackList) {
                        callback.onLost(network);
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    for (NetworkCallback callback : mCallbackList) {
                        // Forwarded only on API 26 and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            callback.onUnavailable();
                        }
                    }
                }
            };
            // Uses the application context, so the stored manager is tied to the app rather than
            // the caller; the request uses the builder's default criteria.
            mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            mConnectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), mCallback);
        }
    }

    public void removeNetworkCallback(@NonNull NetworkCallback networkCallback) {
        mCallbackList.remove(networkCallback);
    }

    public void unregisterNetworkCallback(){
        if(mCallback!=null&&mConnectivityManager!=null){
            RaltaraLogUtils.i(TAG, "unregisterNetworkCallback");
            mConnectivityManager.unregisterNetworkCallback(mCallback);
            // Listeners are dropped too, so after registering again they must be added again.
            mCallbackList.clear();
            mCallback=null;
            mNetwork=null;
        }
    }

    private NetworkCallbackMgr() {
    }
}
