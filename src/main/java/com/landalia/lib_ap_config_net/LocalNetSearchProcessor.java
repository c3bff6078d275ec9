/*
 * Finds devices on the local network by sending a UDP search command and collecting the replies on
 * port 8899. startSearch clears the device list, marks the search as running, queues a receive
 * task on a single-thread executor and, unless the mode never stops, posts a timeout message on
 * the main thread. The receive task binds a non-blocking channel, starts a second single-thread
 * sender that repeats the command about once a second while the shared volatile searchFinished
 * flag is false, and polls a selector every 100 ms. Each new device that replies with command 2 is
 * added to devLists and reported; when the loop ends the sockets are closed and the full list and
 * finish are posted to the listener on the main thread.
 */
package com.landalia.lib_ap_config_net;


import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;
import com.landalia.lib_ap_config_net.kits.ApUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LocalNetSearchProcessor {
    private static final String TAG = "LocalNetSearchProcessor";
    /**
     * Limited broadcast address; sendSearchCmd(int) targets it, and it is the first target when
     * searchAllDevice is true.
     */
    private static final String DEFAULT_HOST = "255.255.255.255";
    /**
     * Idle window in milliseconds for SEARCH_MODE_STOP_WHEN_NO_NEW_DEV: once at least one device
     * is known, the search ends after 2000 ms pass with no new device.
     */
    public static final int SEARCH_AUTO_FINISH = 2000;

    // 仅收到一个设备响应后，停止搜索
    public static final int SEARCH_MODE_FINISH_WHEN_GET_DEV     = 0x01;
    // 搜索一定时长后，停止
    public static final int SEARCH_MODE_FINISH_WHEN_TIME_FINISH = 0x02;
    // 不停止搜索
    public static final int SEARCH_MODE_NO_STOP_SEARCH          = 0x03;
    // 设备连续SEARCH_AUTO_FINISH毫秒没再回复时，结束搜索
    public static final int SEARCH_MODE_STOP_WHEN_NO_NEW_DEV    = 0x04;

    // 发送或接收出现错误
    public static final int SEARCH_ERROR_SEND_OR_RECEIVE_EXCEPTION = 0x01;
    // 搜索任务正在进行
    public static final int SEARCH_ERROR_SEARCH_TASK_IS_RUNNING    = 0x03;

    /**
     * Message.what value of the timeout message; handleMainMsg ends the search when it arrives.
     */
    private static final int MSG_ID_SEARCH_TIME_OUT = 1;
    /**
     * Used only until the first startSearch, which replaces it with its own argument.
     */
    private static final int DEFAULT_SEARCH_TIME_OUT = 10 * 1000;

    /**
     * Set by startSearch before the task is queued and read by the receive loop on every pass.
     */
    private int mSearchMode = SEARCH_MODE_FINISH_WHEN_GET_DEV;
    /**
     * Written from the main thread (startSearch, timeout, stopSearch) and from the receive thread,
     * and read by the sender loop; true means idle, so a new processor can start at once.
     */
    private volatile boolean searchFinished = true;
    private int mSearchTimeOut = DEFAULT_SEARCH_TIME_OUT;
    private ILocalNetSearchListener mSearchListener = null;
    /**
     * When true each sender pass targets both the broadcast address and the AP address; when false
     * only the AP address.
     */
    private boolean searchAllDevice = true;
    /**
     * Used both as the local port the receive channel binds to and as the destination port of
     * every search command.
     */
    private static final int SEARCH_PORT = 8899;
    /**
     * Set only when a new device is added; the mode-4 checks run only after a device is known, and
     * adding the first device sets it, so a value left from an earlier search does not count.
     */
    private long mLastReceiveDevTime = 0;

    /**
     * Distinct devices found in the current search; filled on the receive thread, cleared by
     * startSearch and handed to the listener at finish.
     */
    private List<LocalNetGDevInfo> devLists;

    /**
     * Static and single-threaded, so across all processors at most one receive loop runs at a time
     * and a later task waits behind the current one.
     */
    private static final ExecutorService sSearchTaskThreadPool = Executors.newSingleThreadExecutor( new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable);
            t.setName("local-net-search");
            return t;
        }
    });

    /**
     * The sender has its own thread so its one-second sleeps never hold up the selector loop.
     */
    private static final ExecutorService sSendCmdTaskThreadPool = Executors.newSingleThreadExecutor( new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable);
            t.setName("local-net-send-cmd");
            return t;
        }
    });

    /**
     * Bound to the main looper, so the timeout message and every listener callback run on the main
     * thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            handleMainMsg(message);
        }
    };

    public LocalNetSearchProcessor() {
        devLists = new ArrayList<>();
    }

    /**
     * Read on each pass of the sender loop, so a change applies from the next pass of a running
     * search.
     */
    public void setSearchAllDevice(boolean searchAll) {
        searchAllDevice = searchAll;
    }

    public void setSearchListener(ILocalNetSearchListener listener) {
        mSearchListener = listener;
    }

    /**
     * Returns false and reports SEARCH_ERROR_SEARCH_TASK_IS_RUNNING while a search is running.
     * Example: mode 2 with 5000 ms; at 5 s the timeout sets the flag, the receive loop sees it
     * within about 100 ms and finish is posted.
     */
    public boolean startSearch(int searchMode, int searchTimeOut) {
        RaltaraLogUtils.i(TAG, "startSearch searchMode:" + searchMode + "; searchTime:" + searchTimeOut);

        if (!searchFinished) {
            onSearchError(SEARCH_ERROR_SEARCH_TASK_IS_RUNNING, "other search task is running");
            return false;
        }
        devLists.clear();

        mSearchMode = searchMode;
        mSearchTimeOut = searchTimeOut;
        // Drops a timeout left from an earlier search so it cannot end this one early.
        mMainHandler.removeCallbacksAndMessages(null);
        // Cleared before the task is queued so that both the receive loop and the sender loop see
        // the search as running.
        searchFinished = false;
        runSearchTask();
        // Mode 3 gets no timer; it ends only through stopSearch or an error.
        if (SEARCH_MODE_NO_STOP_SEARCH != searchMode) {
            mMainHandler.sendEmptyMessageDelayed(MSG_ID_SEARCH_TIME_OUT, mSearchTimeOut);
        }
        return true;
    }

    /**
     * Only sets the flag; the receive thread notices within about 100 ms, closes its sockets and
     * still calls onSearchFinish, so the finish callbacks fire after a manual stop too.
     */
    public void stopSearch() {
        RaltaraLogUtils.i(TAG, "stopSearch");
        searchFinished = true;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isRunning() {
        return !searchFinished;
    }

    /**
     * Falls back to the loopback address when the lookup throws.
     */
    private String getCurrentIp() {
        try {
            return ApUtils.getLocalIPAddress();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getCurrentIp exception:" + e.getMessage());
            return "127.0.0.1";
        }
    }

    /**
     * Only raises the flag; the receive thread does the cleanup and the finish callbacks.
     */
    private void handleMainMsg(Message msg) {
        switch (msg.what) {
            case MSG_ID_SEARCH_TIME_OUT:
                RaltaraLogUtils.e(TAG, "search time out");
                searchFinished = true;
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan with LocalNetGDevInfo.equals, so the cost grows with the number of devices
     * found.
     */
    private boolean haveAddDevice(LocalNetGDevInfo devInfo) {
        boolean have = false;
        for (LocalNetGDevInfo info : devLists) {
            if (info.equals(devInfo)) {
                have = true;
            }
        }
        return have;
    }

    private boolean sendSearchCmd(int port) {
        return sendSearchCmd(port, DEFAULT_HOST);
    }

    /**
     * Opens a fresh broadcast-enabled socket for each send and encodes a LocalNetGDevInfo with
     * command 1; returns true only if send did not throw, and failures are logged but never reach
     * the listener.
     */
    private boolean sendSearchCmd(int port, String host) {
        boolean ack = false;
        DatagramSocket sock = null;
        try {
            sock = new DatagramSocket();
            sock.setBroadcast(true);

            LocalNetGDevInfo devInfo = new LocalNetGDevInfo();
            devInfo.setCmd(0x01);
            byte[] buf = LocalNetGDevInfo.getBytes(devInfo);
            DatagramPacket data = new DatagramPacket(buf, buf.length, InetAddress.getByName(host), port);

            sock.send(data);
            ack = true;
            sock.close();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "sendSearchCmd exception:" + e.getMessage());
        } finally {
            if (null != sock) {
                sock.close();
            }
        }

        return ack;
    }

    private void runSearchTask() {
        RaltaraLogUtils.i(TAG, "runSearchTask()");
        sSearchTaskThreadPool.submit(() -> {
            Selector selector = null;
            DatagramChannel channel = null;
            DatagramSocket datagramSocket = null;

            try {
                RaltaraLogUtils.i(TAG, "runSearchTask(), searchTask start. searchFinished:" + searchFinished);

                selector = Selector.open();
                channel = DatagramChannel.open();
                channel.configureBlocking(false);
                datagramSocket = channel.socket();
                RaltaraLogUtils.i(TAG, "********bind before********");
                // If the bind fails, for example because the port is in use, the exception path
                // reports an error, the sender is never started and finish still follows.
                datagramSocket.bind(new InetSocketAddress(SEARCH_PORT));
                RaltaraLogUtils.i(TAG, "********bind after********");
                channel.register(selector, SelectionKey.OP_READ);
                // The sender starts only after the bind, so replies to the very first command
                // already have a socket to arrive on.
                runSendCmdTask();

                // A 256-byte buffer; DatagramChannel.receive drops whatever part of a longer
                // datagram does not fit.
                ByteBuffer buffer = ByteBuffer.allocate(256);
                byte[] data = new byte[256];

                while (true) {
                    if (searchFinished)
                        break;
                    // The 100 ms timeout bounds how long a stop or timeout goes unseen.
                    int n = selector.select(100);
                    // This idle check also covers the case where no packets arrive at all.
                    // Example: a device at t=0 and nothing after; the first select that returns at
                    // t≥2000 ends the search.
                    if (SEARCH_MODE_STOP_WHEN_NO_NEW_DEV == mSearchMode && !devLists.isEmpty()
                            && SEARCH_AUTO_FINISH <= System.currentTimeMillis() - mLastReceiveDevTime) {
                        searchFinished = true;
                        break;
                    }
                    if (n <= 0)
                        continue;

                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> keyIterator = selectedKeys.iterator();
                    while (keyIterator.hasNext()) {
                        SelectionKey key = keyIterator.next();
                        // The selector never removes keys from the selected set itself, so a key
                        // left there would be reported again.
                        keyIterator.remove();

                        if (key.isReadable()) {
                            DatagramChannel dc = (DatagramChannel) key.channel();

                            // Clear, fill and flip leave position 0 and limit 256, so receive
                            // writes the datagram from the start of the buffer.
                            buffer.clear();
                            buffer.put(data);
                            buffer.flip();
                            InetSocketAddress ia = (InetSocketAddress) dc.receive(buffer);

                            key.interestOps(SelectionKey.OP_READ);

                            // Sets the limit to the number of bytes received so parsing sees only
                            // this datagram.
                            buffer.flip();
                            LocalNetGDevInfo devInfo = LocalNetGDevInfo.getLocalNetDevInfo(buffer);

                            // Only packets that parse and carry command 2 count as device replies;
                            // the search command itself carries command 1.
                            if (null != devInfo && 2 == devInfo.getCmd()) {
                                // The source address is set before the duplicate check.
                                devInfo.setInetAddress(ia.getAddress());
                                if (!haveAddDevice(devInfo)) {
                                    devLists.add(devInfo);
                                    onReceiveNewDev(devInfo);
                                    // Updated only for a new device, so repeat replies from a
                                    // known device do not extend the mode-4 idle window.
                                    mLastReceiveDevTime = System.currentTimeMillis();
                                }

                                // This is evaluated when a cmd-2 reply arrives; the outer loop
                                // also checks the idle time after each select.
                                // mLastReceiveDevTime moves only on a new device. Example: new
                                // device at t=0, repeat reply at t=2500; 2500 >= 2000 ends the
                                // search in mode 4.
                                searchFinished = searchFinished || (SEARCH_MODE_FINISH_WHEN_GET_DEV == mSearchMode)
                                        || (SEARCH_AUTO_FINISH <= System.currentTimeMillis() - mLastReceiveDevTime
                                            && SEARCH_MODE_STOP_WHEN_NO_NEW_DEV == mSearchMode);
                                // Leaves only the key loop; the outer loop stops on its flag check
                                // at the top.
                                if (searchFinished)
                                    break;
                            }

                            buffer.clear();
                        }
                    }
                }

                RaltaraLogUtils.i(TAG, "shake thread end.");
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "runSearchTask exception:" + e.getMessage());
                onSearchError(SEARCH_ERROR_SEND_OR_RECEIVE_EXCEPTION, e.getMessage());
                e.printStackTrace();
            } finally {
                // Socket, channel and selector are each closed on their own, so one failed close
                // does not skip the others; each failure is reported separately.
                if (null != datagramSocket) {
                    try {
                        datagramSocket.close();
                    } catch (Exception e) {
                        RaltaraLogUtils.e(TAG, "close DatagramSocket exception:" + e.getMessage());
                        onSearchError(SEARCH_ERROR_SEND_OR_RECEIVE_EXCEPTION, e.getMessage());
                    }
                }
                if (null != channel) {
                    try {
                        channel.close();
                    } catch (Exception e) {
                        RaltaraLogUtils.e(TAG, "close DatagramChannel exception:" + e.getMessage());
                        onSearchError(SEARCH_ERROR_SEND_OR_RECEIVE_EXCEPTION, e.getMessage());
                    }
                }
                if (null != selector) {
                    try {
                        selector.close();
                    } catch (Exception e) {
                        RaltaraLogUtils.e(TAG, "close Selector exception:" + e.getMessage());
                        onSearchError(SEARCH_ERROR_SEND_OR_RECEIVE_EXCEPTION, e.getMessage());
                    }
                }
            }

            // Reached after both a normal end and an exception.
            onSearchFinish();
        });
    }

    /**
     * Each pass looks up the phone IP, derives the AP address from it, sends to every target, then
     * sleeps for one second; exceptions are logged and the loop continues while the search runs.
     */
    private void runSendCmdTask() {
        RaltaraLogUtils.i(TAG, "runSendCmdTask()");
        sSendCmdTaskThreadPool.submit(() -> {
            RaltaraLogUtils.i(TAG, "runSendCmdTask(), sendCmdTask start");
            while (!searchFinished) {
                try {
                    // By default the only target is the AP address; searchAllDevice swaps in a
                    // two-element array with the broadcast address first.
                    String[] host = new String[1];
                    String ip = ApUtils.getLocalIPAddress();
                    host[0] = ApUtils.getApIpFromPhoneIp(ip);
                    if (searchAllDevice) {
                        host = new String[2];
                        host[0] = DEFAULT_HOST;
                        host[1] = ApUtils.getApIpFromPhoneIp(ApUtils.getLocalIPAddress());
                    }

                    for (String s : host) {
                        sendSearchCmd(SEARCH_PORT, s);
                    }

                    Thread.sleep(1000);
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "runSendCmdTask(), sendCmdTask exception:" + e.getMessage());
                }
            }

            RaltaraLogUtils.i(TAG, "runSendCmdTask(), sendCmdTask end");
        });
    }

    /**
     * Posted to the main thread, so devices reach the listener in the order they were found.
     */
    private void onReceiveNewDev(LocalNetGDevInfo dev) {
        RaltaraLogUtils.i(TAG, "onReceiveNewDev:" + dev);
        if (null != mSearchListener && null != mMainHandler) {
            mMainHandler.post(()-> mSearchListener.onReceiveNewDev(dev));
        }
    }

    /**
     * Called from the main thread by startSearch and from the receive thread on errors; either way
     * the callback runs on the main thread.
     */
    private void onSearchError(int errorCode, String reason) {
        RaltaraLogUtils.e(TAG, "onSearchError errorCode:" + errorCode + "; reason:" + reason);
        if (null != mSearchListener && null != mMainHandler) {
            mMainHandler.post(() -> mSearchListener.onError(errorCode, reason));
        }
    }

    /**
     * stopSearch runs on the main thread to clear the flag and pending messages, then the list and
     * finish are delivered. The live devLists is passed, not a copy.
     */
    private void onSearchFinish() {
        RaltaraLogUtils.i(TAG, "onSearchFinish, listener is null:" + (null == mSearchListener)
                + "; handler is null:" + (null == mMainHandler));
        if (null != mSearchListener && null != mMainHandler) {
            mMainHandler.post(()-> {
                RaltaraLogUtils.i(TAG, "notify search finish");
                stopSearch();
                mSearchListener.onReceiveTotalDevWhenFinish(devLists);
                mSearchListener.onSearchFinish();
            });
        } else {
            // Without a listener the flag and pending messages are still cleared, here on the
            // receive thread.
            stopSearch();
        }
    }
}
