/*
 * Runs local-network device searches one at a time behind a lazily created singleton. The start
 * overloads chain down to a default of 10000 ms and mode 2. start refuses to run while a search or
 * a UDPApManager task is active. It then registers the caller, creates a LocalNetSearchProcessor
 * and gives it a relay listener that passes every event to all registered listeners. When a search
 * finishes the listener list is emptied, and release stops any processor and drops both the
 * listeners and the processor.
 */
package com.landalia.lib_ap_config_net;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalNetSearchManager {

    private static final String TAG = "LocalNetSearchManager";

    /**
     * Copy-on-write, so the relay loops below can iterate while listeners are added or removed on
     * another thread without a ConcurrentModificationException.
     */
    private List<ILocalNetSearchListener> searchListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first start and after release; a finished processor stays referenced until
     * the next start replaces it.
     */
    private LocalNetSearchProcessor mSearchProcessor = null;

    private LocalNetSearchManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen only once.
     */
    public static class Holder {
        private static final LocalNetSearchManager INSTANCE = new LocalNetSearchManager();

        private Holder() {
        }
    }

    public static LocalNetSearchManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Adding the same listener twice has no effect, so it is not notified twice.
     */
    public void addSearchListener(ILocalNetSearchListener listener) {
        if (!searchListeners.contains(listener)) {
            searchListeners.add(listener);
        }
    }

    public boolean hasSearchTaskRunning() {
        return mSearchProcessor != null && mSearchProcessor.isRunning();
    }

    public void release() {
        if (mSearchProcessor != null) {
            mSearchProcessor.stopSearch();
        }
        searchListeners.clear();
        mSearchProcessor = null;
    }

    public void removeSearchListener(ILocalNetSearchListener listener) {
        searchListeners.remove(listener);
    }

    /**
     * 开始搜索:
     * 默认搜索模式  超时时间:10s
     */
    public void start(@NonNull ILocalNetSearchListener listener) {
        // Resolves to 10000 ms and search mode 2 through the two overloads below.
        start(10000, listener);
    }

    /**
     * 开始搜索:
     *
     * @param timeOut  超时时间
     * @param listener 搜索监听
     */
    public void start(int timeOut, @NonNull ILocalNetSearchListener listener) {
        start(2, timeOut, listener);
    }

    /**
     * 开始搜索
     *
     * @param searchMode 搜索模式
     * @param timeOut    超时时间
     * @param listener   搜索监听
     */
    public void start(int searchMode, int timeOut, @NonNull ILocalNetSearchListener listener) {
        // Both guards return with only a log line, so the caller's listener is not registered and
        // receives no callback.
        if (hasSearchTaskRunning()) {
            RaltaraLogUtils.i(TAG, "start failure:other ap task is running");
            return;
        }

        if (UDPApManager.getInstance().hasUdpTaskRunning()) {
            RaltaraLogUtils.i(TAG, "start failure:udp task is running, stop it before search dev");
            return;
        }

        RaltaraLogUtils.i(TAG, "start searchMode:" + searchMode);

        if (!searchListeners.contains(listener)) {
            searchListeners.add(listener);
        }

        // A new processor is created on every start, and it replaces the previous one, which the
        // guard above has already found not running.
        mSearchProcessor = new LocalNetSearchProcessor();
        // Relay listener: each event goes to every registered listener in list order, and null
        // entries are skipped.
        mSearchProcessor.setSearchListener(new ILocalNetSearchListener() {
            @Override
            public void onError(int errorCode, String errorDes) {
                for (ILocalNetSearchListener listener : searchListeners) {
                    if (listener != null) {
                        listener.onError(errorCode, errorDes);
                    }
                }
            }

            @Override
            public void onReceiveNewDev(LocalNetGDevInfo gDevInfo) {
                for (ILocalNetSearchListener listener : searchListeners) {
                    if (listener != null) {
                        listener.onReceiveNewDev(gDevInfo);
                    }
                }
            }

            @Override
            public void onReceiveTotalDevWhenFinish(List<LocalNetGDevInfo> gDevInfos) {
                for (ILocalNetSearchListener listener : searchListeners) {
                    if (listener != null) {
                        listener.onReceiveTotalDevWhenFinish(gDevInfos);
                    }
                }
            }

            @Override
            public void onSearchFinish() {
                RaltaraLogUtils.i(TAG, "onSearchFinish");
                for (ILocalNetSearchListener listener : searchListeners) {
                    if (listener != null) {
                        listener.onSearchFinish();
                    }
                }

                // Clearing after completion means listeners last for one search only; a caller
                // must add itself again before the next start.
                searchListeners.clear();
            }
        });
        mSearchProcessor.startSearch(searchMode, timeOut);
    }
}
