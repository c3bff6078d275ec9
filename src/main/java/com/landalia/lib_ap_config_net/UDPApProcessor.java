/*
 * Runs one AP-mode network-configuration session over UDP. It repeatedly sends a caller-supplied
 * payload to the device's address, listens for the device's reply, then sends a short confirmation
 * burst and reports success. Timed steps run as messages on a private HandlerThread, while a
 * separate plain thread blocks in readDevSendMsg; the two share isReceiveFinished, the sockets and
 * the send handler. When the reply carries no device id, the id is taken from the AP Wi-Fi SSID
 * or, failing that, from a local network search limited to the time left. State changes and the
 * received id are posted to the listener on the main thread; start begins a session and release
 * stops the thread, sockets and search.
 */
package com.landalia.lib_ap_config_net;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;
import com.landalia.lib_ap_config_net.kits.ApUtils;
import com.landalia.lib_ap_config_net.kits.ByteUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.List;

public class UDPApProcessor {
    private static final String TAG = "UDPApProcessor";
    /**
     * udp默认端口
     */
    public static final int UDP_DEFAULT_PORT = 8899;
    /**
     * Same values as the literal result codes that obtainDevInfo passes to onDevReceiveWifiInfo:
     * -2 when the id came from a local search, -1 when it came from the Wi-Fi SSID.
     */
    public static final int SRC_DEV_ID_FROM_LOCAL_SEARCH = -2;
    public static final int SRC_DEV_ID_FROM_WIFI_NAME = -1;

    /**
     * Message ids handled by handleTaskMsg on the send thread; they must stay distinct from the
     * other MSG_ID_ values below.
     */
    private static final int MSG_ID_CONFIG_NET_TIME_OUT = 4;
    private static final int MSG_ID_OBTAIN_DEV_INFO = 5;

    /**
     * Gap between confirmation sends: with a count of 3, sends go out at 0, 100 and 200 ms, and
     * the fourth message at 300 ms finds the count at 0 and reports success.
     */
    private static final int CYCLE_SEND_CONFIRM_MSG_INTERVAL_MS = 100;
    /**
     * Default resend period for the Wi-Fi payload, replaceable through setSendWifiInfoInterval.
     */
    public static final int CYCLE_SEND_WIFI_MSG_INTERVAL_MS = 2550;
    /**
     * 10 s default session timeout; the wait-for-confirm timeout is scheduled at 2 * 10000 / 3 =
     * 6666 ms of it.
     */
    public static final long DEFAULT_ADP_AP_TIME_OUT = 10 * 1000;

    /**
     * 发送wifi给设备的消息
     */
    private static final int MSG_ID_SEND_WIFI_MSG_TO_DEV = 1;
    /**
     * 发送确认消息给设备的消息
     */
    private static final int MSG_ID_SEND_CONFIRM_MSG_TO_DEV = 3;
    /**
     * 等待设备响应确认消息到超时
     */
    private static final int MSG_ID_WAIT_DEV_CONFIRM_MSG_TIME_OUT = 6;

    /**
     * 确认消息的发送次数
     */
    private static final int REPLY_DEV_CONFIRM_MSG_COUNT = 3;
    /**
     * AP配网成功回调
     */
    public static final int AP_PROCESS_STATE_SUCCESS = 6;
    /**
     * AP配网已经发送配网消息到设备
     */
    public static final int AP_PROCESS_STATE_SENDING_NET_INFO = 1;
    /**
     * AP配网已收到设备已回复的确认消息,但没有收到总召id
     */
    public static final int AP_PROCESS_STATE_RECEIVE_DEV_CONFIRM_MSG_NO_DEV_ID = 2;
    /**
     * AP配网已收到设备已回复的确认消息
     */
    public static final int AP_PROCESS_STATE_RECEIVE_DEV_CONFIRM_MSG = 4;

    /**
     * Numeric state values do not follow the order of the flow, so listeners must compare against
     * these constants rather than order them.
     */
    public static final int AP_PROCESS_STATE_SEND_CONFIRM_TO_DEV = 5;

    public static final int AP_PROCESS_STATE_WAIT_DEV_CONFIRM_TIME_OUT = 3;
    /**
     * AP配网失败
     */
    public static final int AP_PROCESS_STATE_FAILURE = 7;
    /**
     * Limited broadcast address, used for the confirmation when the AP device address is not
     * recognised.
     */
    private static final String DEFAULT_DEV_GATEWAY = "255.255.255.255";


    /**
     * Receive buffer of 512 bytes, created by initCastSocket and reused by every receive in
     * readDevSendMsg.
     */
    private DatagramPacket datagramPacket;
    DatagramSocket udpSendSocket = null;
    MulticastSocket udpReceiveSocket = null;

    private HandlerThread mSendThread = null;
    private Handler mSendHandler = null;

    /**
     * True while idle; start sets it false, and replies, timeouts and release set it true so the
     * read loop ends. The loop checks it only between packets.
     */
    private boolean isReceiveFinished = true;
    private final Context mContext;


    private UDPApManager.UDPApListener mApConfigListener;
    /**
     * Last reported state; 0 matches no state constant, so the first setProcess call is always
     * reported.
     */
    private int mCurrentProcess = 0;

    /**
     * Used as the destination port for sending and as the bound port for receiving.
     */
    int mPort;
    /**
     * Expected device id; when empty or null, a reply from any device is accepted.
     */
    String mDevId;
    private final Handler mMainHandler;

    private static final String UDP_LOCK = "gw_udp_lock";

    /**
     * Held while readDevSendMsg runs, so the Wi-Fi stack passes broadcast and multicast packets to
     * the receive socket.
     */
    private final WifiManager.MulticastLock lock;


    private int mRemainingSendConfirmMsgCount = REPLY_DEV_CONFIRM_MSG_COUNT;//确认消息发送次数,发送1次，减少
    /**
     * Together with mStartTime, lets obtainDevInfo work out how much session time remains for a
     * local search.
     */
    private long mUdpApTimeOut = DEFAULT_ADP_AP_TIME_OUT;
    private long mStartTime;
    private int sendWifiInfoInterval = CYCLE_SEND_WIFI_MSG_INTERVAL_MS;//配网wifi的时间间隔

    /**
     * Only sets up the main-thread handler and the multicast lock; sockets and the send thread are
     * created by start.
     */
    public UDPApProcessor(Context context, int port, String devId) {
        mContext = context;
        mPort = port;
        mDevId = devId;

        mMainHandler = new Handler(Looper.getMainLooper());


        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lock = manager.createMulticastLock(UDP_LOCK);
    }

    /**
     * Runs on the send thread, so every scheduled step here executes one at a time, in queue
     * order.
     */
    private void handleTaskMsg(Message message) {
        switch (message.what) {
            case MSG_ID_SEND_WIFI_MSG_TO_DEV: {
                sendWifiInfoToDev();
                if (mSendHandler != null) {
                    // Reschedules itself, so the payload is resent every interval until a reply, a
                    // timeout or release removes the message.
                    mSendHandler.sendEmptyMessageDelayed(MSG_ID_SEND_WIFI_MSG_TO_DEV, sendWifiInfoInterval);
                }
                break;
            }
            case MSG_ID_SEND_CONFIRM_MSG_TO_DEV: {
                // Zero means all confirmations are out: the overall timeout is cancelled so it
                // cannot later report failure after success.
                if (mRemainingSendConfirmMsgCount <= 0) {
                    if (mSendHandler != null) {
                        mSendHandler.removeMessages(MSG_ID_CONFIG_NET_TIME_OUT);
                    }
                    setProcess(AP_PROCESS_STATE_SUCCESS, null);
                } else {
                    mRemainingSendConfirmMsgCount--;
                    sendConfirmMsgToDev();
                    if (mSendHandler != null) {
                        mSendHandler.sendEmptyMessageDelayed(MSG_ID_SEND_CONFIRM_MSG_TO_DEV, CYCLE_SEND_CONFIRM_MSG_INTERVAL_MS);
                    }
                }
                break;
            }
            // Overall timeout: clears every pending message, including the resend loop and any
            // confirmation burst.
            case MSG_ID_CONFIG_NET_TIME_OUT: {
                isReceiveFinished = true;
                if (mSendHandler != null) {
                    mSendHandler.removeCallbacksAndMessages(null);
                }
                RaltaraLogUtils.e(TAG, "config net time out");
                setProcess(AP_PROCESS_STATE_FAILURE, "config net time out");
                break;
            }
            case MSG_ID_OBTAIN_DEV_INFO:
                obtainDevInfo();
                break;
            // Fires at two-thirds of the timeout. It does not cancel the resend loop, so the
            // payload keeps going while the id is sought by SSID or search.
            case MSG_ID_WAIT_DEV_CONFIRM_MSG_TIME_OUT:
                isReceiveFinished = true;
                setProcess(AP_PROCESS_STATE_WAIT_DEV_CONFIRM_TIME_OUT, "receive dev confirm msg time out");
                RaltaraLogUtils.i(TAG, "receive dev confirm msg time out");
                obtainDevInfo();
                break;

            default:
                break;

        }
    }

    /**
     * 初始化广播
     */
    private void initCastSocket(Network network) {
        RaltaraLogUtils.i(TAG, "initCastSocket start network:" + network);
        try {
            if (udpSendSocket != null) {
                udpSendSocket.close();
            }
            udpSendSocket = new DatagramSocket();

            final byte[] buffer = new byte[512];
            udpReceiveSocket = new MulticastSocket(mPort);
            udpReceiveSocket.setBroadcast(true);
            if (null != network) {
                network.bindSocket(udpSendSocket);
                network.bindSocket(udpReceiveSocket);
            }
            datagramPacket = new DatagramPacket(buffer, buffer.length);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "initCastSocket exception:" + e.getMessage());
        }
    }

    private void multicastLock() {
        if (lock != null) {
            try {
                lock.acquire();
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "MulticastLock error");
            }
        }
    }

    private void multicastUnLock() {
        if (lock != null) {
            try {
                lock.release();
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "MulticastUnLock error");
            }
        }
    }

    /**
     * Runs on the send thread. An id found in the SSID is treated like a reply with result -1;
     * otherwise the receive socket is closed, which ends a blocked read, and a local search runs
     * for the time left.
     */
    private void obtainDevInfo() {
        RaltaraLogUtils.i(TAG, "******obtainDevInfo*******");
        String devId = ApUtils.getDevIdFromApWifiSsid(mContext);
        RaltaraLogUtils.i(TAG, "obtainDevInfo devId:" + devId + "; ip:" + ApUtils.getApDeviceIpAddress(mContext));
        if (!TextUtils.isEmpty(devId)) {
            onReceiveDevMsgWithId(devId, -1);
        } else {
            if (udpReceiveSocket != null) {
                udpReceiveSocket.close();
            }

            // Time left minus a 300 ms margin, so the search ends before the overall timeout; e.g.
            // a 10000 ms timeout reached at 6666 ms gives 10000 - 6666 - 300 = 3034 ms.
            long searchTimeOut = mUdpApTimeOut - (System.currentTimeMillis() - mStartTime) - 300;

            RaltaraLogUtils.i(TAG, "obtainDevInfo searchTimeOut:" + searchTimeOut);
            // Releases any earlier search before starting this one.
            LocalNetSearchManager.getInstance().release();
            LocalNetSearchManager.getInstance().start(1, (int)searchTimeOut, new ILocalNetSearchListener() {
                @Override
                public void onError(int errorCode, String errorReason) {
                    RaltaraLogUtils.i(TAG, "errorCode：" + errorCode + "; errorReason:" + errorReason);
                }

                @Override
                public void onReceiveNewDev(LocalNetGDevInfo dev) {

                }

                @Override
                public void onReceiveTotalDevWhenFinish(List<LocalNetGDevInfo> iDevices) {
                    RaltaraLogUtils.i(TAG, "onReceiveDev");
                    if (null != iDevices && !iDevices.isEmpty()) {
                        // Only the first device found is used, reported with result -2.
                        onReceiveDevMsgWithId(String.valueOf(iDevices.get(0).getId()), -2);
                    } else {
                        RaltaraLogUtils.e(TAG, "onReceiveDev failure:dev list is null");
                    }
                }

                @Override
                public void onSearchFinish() {
                    RaltaraLogUtils.i(TAG, "onSearchFinish");
                }
            });
        }

    }

    /**
     * 收到设备的总召id 消息
     */
    private void onReceiveDevMsgWithId(String deviceId, int result) {
        RaltaraLogUtils.i(TAG, "onReceiveDevMsgWithId, deviceId:" + deviceId + "; result:" + result);
        if (mApConfigListener != null && mMainHandler != null) {
            mMainHandler.post(() -> mApConfigListener.onDevReceiveWifiInfo(deviceId, result));
        }

        if (!TextUtils.isEmpty(mDevId) && (TextUtils.isEmpty(mDevId) || !mDevId.equals(deviceId))) {
            //返回的id与要配网的id不一致 配网失败
            if (mSendHandler != null) {
                mSendHandler.removeCallbacksAndMessages(null);
            }
            setProcess(AP_PROCESS_STATE_FAILURE, "received a confirmation message from another device");
        } else {
            if (mSendHandler != null) {
                mSendHandler.removeMessages(MSG_ID_SEND_WIFI_MSG_TO_DEV);
                mSendHandler.removeMessages(MSG_ID_WAIT_DEV_CONFIRM_MSG_TIME_OUT);
                mSendHandler.sendEmptyMessage(MSG_ID_SEND_CONFIRM_MSG_TO_DEV);
            }
            setProcess(AP_PROCESS_STATE_RECEIVE_DEV_CONFIRM_MSG, null);
        }
    }

    /**
     * Runs on its own thread and blocks in receive. cmd 17 with result 0 or 255 carries a device
     * id; cmd 16 means confirmed without an id, which hands over to obtainDevInfo on the send
     * thread. Any other command keeps the loop waiting. A socket closed by release or
     * obtainDevInfo ends it through the exception path, and the lock is released either way.
     */
    private void readDevSendMsg() {
        RaltaraLogUtils.i(TAG, "readDevSendMsg start");
        multicastLock();
        try {
            while (!isReceiveFinished) {
                if (udpReceiveSocket == null) {
                    RaltaraLogUtils.e(TAG, "writeDevSendMsg failure:datagramSocket is not init");
                    break;
                }
                byte[] datas;
                udpReceiveSocket.receive(datagramPacket);

                datas = datagramPacket.getData();
                // Packets shorter than 16 bytes are logged and skipped, and the loop keeps
                // waiting.
                if (datas != null && datagramPacket.getLength() >= 16) {
                    int cmd = ByteUtils.bytesToInt(datas, 0);
                    int result = ByteUtils.bytesToInt(datas, 4);
                    int deviceId = ByteUtils.bytesToInt(datas, 16);
                    RaltaraLogUtils.i(TAG, "readDevSendMsg receive device ap config net msg, cmd:" + cmd + "; " + result + "; deviceId:" + deviceId);
                    // cmd 17: confirm msg with device id, cmd 16: confirm msg without device id
                    if ((17 == cmd && ((result == 0) || (result == 255)))) {
                        isReceiveFinished = true;
                        onReceiveDevMsgWithId(String.valueOf(deviceId), result);
                        break;
                    } else if (16 == cmd) {
                        isReceiveFinished = true;
                        if (mSendHandler != null) {
                            mSendHandler.removeMessages(MSG_ID_SEND_WIFI_MSG_TO_DEV);
                            mSendHandler.removeMessages(MSG_ID_WAIT_DEV_CONFIRM_MSG_TIME_OUT);
                            mSendHandler.sendEmptyMessage(MSG_ID_OBTAIN_DEV_INFO);
                        }

                        setProcess(AP_PROCESS_STATE_RECEIVE_DEV_CONFIRM_MSG_NO_DEV_ID,
                                "receive the confirm msg of dev,but don't receive id");
                        break;
                    }


                } else {
                    RaltaraLogUtils.e(TAG, "readDevSendMsg invalid data");
                }
            }
            if (udpReceiveSocket != null) {
                udpReceiveSocket.close();
            }
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "readDevSendMsg exception:" + e.getMessage());
        }
        multicastUnLock();
        RaltaraLogUtils.i(TAG, "readDevSendMsg end");
    }

    /**
     * send confirm message
     * format:  0x34 followed by three zero bytes
     */
    private void sendConfirmMsgToDev() {
        RaltaraLogUtils.i(TAG, "------sendConfirmMsgToDev------");
        DatagramSocket dsSender = null;
        try {
            byte[] data = {0x34, 0, 0, 0};
            dsSender = new DatagramSocket();
            // device ip
            String devGateway = ApUtils.getApDeviceIpAddress(mContext);
            // Falls back to broadcast when ApUtils does not recognise the address as the gateway
            // device's.
            if (!ApUtils.isGwApWifiByDevIp(devGateway)) {
                devGateway = DEFAULT_DEV_GATEWAY;
            }
            // send packed
            DatagramPacket dp = new DatagramPacket(data, data.length, InetAddress.getByName(devGateway), mPort);
            dsSender.send(dp);
            setProcess(AP_PROCESS_STATE_SEND_CONFIRM_TO_DEV, null);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "send device connect wifi info exception:" + e.getMessage());
        } finally {
            if (dsSender != null) {
                dsSender.close();
            }
        }
    }

    /**
     * send wifi info to device
     */
    private void sendWifiInfoToDev() {
        try {
            if (udpSendSocket == null) {
                RaltaraLogUtils.e(TAG, "sendWifiInfoToDev error");
                return;
            }
            String[] ips = new String[]{ApUtils.getApDeviceIpAddress(mContext)};
            String ip = ips[0];
            RaltaraLogUtils.i(TAG, "ip = " + ip);
            InetAddress address = InetAddress.getByName(ip);
            DatagramPacket datagramPacket = new DatagramPacket(wifiInfoData, wifiInfoData.length, address, mPort);
            udpSendSocket.send(datagramPacket);

            // setProcess drops repeats, so this state is reported once although every resend calls
            // it.
            setProcess(AP_PROCESS_STATE_SENDING_NET_INFO, null);

            RaltaraLogUtils.i(TAG, "gDevice send wifi info, send packed:" + mPort);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "sendWifiInfoToDev exception:" + e.getMessage());
        }


    }

    /**
     * wifi info data
     */
    byte[] wifiInfoData;

    /**
     * 是否在运行配网
     */
    public boolean isRunning() {
        return !isReceiveFinished;
    }

    /**
     * stop config and release handler, thread and sockets
     */
    public void release() {
        RaltaraLogUtils.i(TAG, "***********release***********");
        try {
            if (mSendHandler != null) {
                mSendHandler.removeCallbacksAndMessages(null);
                mSendHandler = null;
            }

            isReceiveFinished = true;
            if (mSendThread != null) {
                mSendThread.quitSafely();
                mSendThread = null;
            }
            if (udpReceiveSocket != null) {
                udpReceiveSocket.close();
                udpReceiveSocket = null;
            }

            if (udpSendSocket != null) {
                udpSendSocket.close();
                udpSendSocket = null;
            }

            LocalNetSearchManager.getInstance().release();

        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "release exception:" + e.getMessage());
        }
    }

    public void start(byte[] data, Network network) {
        start(data, network, DEFAULT_ADP_AP_TIME_OUT);
    }

    /**
     * A null payload returns before any state changes. The flag is cleared before the reader
     * thread starts so its loop runs. The steps are then queued: the wait-confirm timeout at
     * two-thirds of timeOut (e.g. 9000 gives 6000 ms), the first send now, and the overall timeout
     * at timeOut.
     */
    public void start(byte[] data, Network network, long timeOut) {
        RaltaraLogUtils.i(TAG, "start timeOut:" + timeOut + "; sendWifiInfoInterval:" + sendWifiInfoInterval);
        wifiInfoData = data;
        if (wifiInfoData == null) {
            RaltaraLogUtils.e(TAG, "start failure:wifi info is null");
            return;
        }
        if (mSendThread == null) {
            mSendThread = new HandlerThread("gw_ap_thread");
            mSendThread.start();
        }

        if (mSendHandler == null) {
            mSendHandler = new Handler(mSendThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleTaskMsg(msg);
                }
            };
        }

        isReceiveFinished = false;
        mRemainingSendConfirmMsgCount = REPLY_DEV_CONFIRM_MSG_COUNT;
        // Removes messages left from an earlier session before the new ones are queued.
        mSendHandler.removeCallbacksAndMessages(null);
        initCastSocket(network);
        new Thread(() -> readDevSendMsg()).start();

        mSendHandler.sendEmptyMessageDelayed(MSG_ID_WAIT_DEV_CONFIRM_MSG_TIME_OUT, 2 * timeOut / 3);
        mSendHandler.sendEmptyMessage(MSG_ID_SEND_WIFI_MSG_TO_DEV);
        mSendHandler.sendEmptyMessageDelayed(MSG_ID_CONFIG_NET_TIME_OUT, timeOut);
        // Set after queueing; obtainDevInfo reads these on the send thread only after the 2/3
        // timeout or a cmd 16 reply, by which point both are set.
        mUdpApTimeOut = timeOut;
        mStartTime = System.currentTimeMillis();
    }

    public void setApConfigListener(UDPApManager.UDPApListener apConfigListener) {
        mApConfigListener = apConfigListener;
    }

    /**
     * Read at each reschedule, so a change takes effect from the next resend.
     */
    public void setSendWifiInfoInterval(int sendWifiInfoInterval) {
        this.sendWifiInfoInterval = sendWifiInfoInterval;
    }

    /**
     * Only a change of state is reported. The posted lambda carries the state passed to this
     * call.
     */
    private void setProcess(int process, String from) {
        if (mCurrentProcess != process) {
            mCurrentProcess = process;
            RaltaraLogUtils.i(TAG, "setProcess process:" + process);
            if (mMainHandler != null && mApConfigListener != null) {
                mMainHandler.post(() -> mApConfigListener.onStateChange(process, from));
            }
        }
    }
}
