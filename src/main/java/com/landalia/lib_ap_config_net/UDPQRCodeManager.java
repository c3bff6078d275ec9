/*
 * Listens on a UDP port for device announcement packets, parses each into a LocalNetGDevInfo, and
 * delivers those whose first byte is 1 to a listener on the main thread. startListen runs a
 * background loop that reopens the socket after every receive timeout or error, pausing 800 ms
 * between attempts. The loop ends when release clears startListen and closes the current socket. A
 * multicast lock is held for each socket's lifetime.
 */
package com.landalia.lib_ap_config_net;

import command.DeviceCommandApi;

import utils.DeviceByteUtils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;
import com.landalia.lib_ap_config_net.kits.ByteUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.util.Arrays;

public class UDPQRCodeManager {
    private static final int MSG_RECEIVE_DEVICE_CONFIG_SUCCESS = 1001;

    public static final int PORT = 9988;
    /**
     * 报文监听超时
     */
    private int timeOut;

    private static final String TAG = "UDPQRCodeManager";

    private static final String QR_CODE_LOCK = "qr_code_lock";

    private OnReceiveDeviceListener listener;

    private final WifiManager.MulticastLock lock;

    /**
     * Volatile because release closes and clears it from another thread while the listener thread
     * is blocked on it.
     */
    private volatile MulticastSocket datagramSocket;

    private DatagramPacket datagramPacket;

    private int port;

    /**
     * 是否监听
     */
    private volatile boolean startListen = true;

    /**
     * Main-looper handler, so onReceiveSuccess always runs on the main thread.
     */
    private Handler handler;
    public UDPQRCodeManager(Context context, int port, int timeOut) {
        this.port = port;
        this.timeOut = timeOut;
        //获取广播锁
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lock = manager.createMulticastLock(QR_CODE_LOCK);

        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (listener != null) {
                    listener.onReceiveSuccess((LocalNetGDevInfo) msg.obj);
                }
            }
        };
    }

    /**
     * Assembles four bytes low byte first: {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513. Needs
     * start + 3 within the array.
     */
    private static int bytesToInt(byte[] bytes,int start) {
        int val = 0;
        val = bytes[start] & 0xff | (bytes[start+1] & 0xff) << 0x8 | (bytes[start+2] & 0xff) << 0x10 | (bytes[start+3] & 0xff) << 0x18;
        return val;
    }

    /**
     * One listening pass: opens the socket, loops on receive, and on any exception closes the
     * socket and releases the lock.
     */
    private void listenDeviceConfig() {
        try{
            multicastLock();
            byte[] datas = new byte[1024];
            try{
                datagramSocket = new MulticastSocket(port);
                datagramSocket.setBroadcast(true);
                datagramSocket.setSoTimeout(timeOut);
                datagramPacket = new DatagramPacket(datas, datas.length);
            }catch (Exception e){
                port = 57521;
                datagramSocket = new MulticastSocket(port);
                RaltaraLogUtils.e(TAG, "create socket error");
            }


            while (startListen){
                RaltaraLogUtils.i(TAG, "listenDeviceConfig loop");
                datagramSocket.receive(datagramPacket);
                datas = datagramPacket.getData();
                // Zeroes the buffer beyond this packet's length, so fields past the end of a short
                // packet read as 0 instead of bytes from an earlier, longer packet.
                Arrays.fill(datas, datagramPacket.getLength(), datas.length, (byte) 0);
                LocalNetGDevInfo localNetGDevInfo = new LocalNetGDevInfo();
                // Fixed field offsets in the packet: right count at 12, id at 16, type at 20, flag
                // at 24, custom id at 68, sub type at 80.
                int deviceId = ByteUtils.bytesToInt(datas, 16);
                localNetGDevInfo.setId(deviceId);
                localNetGDevInfo.setSubType(-1);
                int rightCount = bytesToInt(datas, 12);
                localNetGDevInfo.setRightCount(rightCount);
                localNetGDevInfo.setInetAddress(datagramPacket.getAddress());
                localNetGDevInfo.setType(bytesToInt(datas, 20));
                byte[] bytes = new byte[6];
                System.arraycopy(datas, 62, bytes, 0, 6);
                localNetGDevInfo.setFlag(bytesToInt(datas, 24));
                int customId = bytesToInt(datas, 68);
                int subType = bytesToInt(datas, 80);
                // Bit 6 of the right count gates the optional fields: customId is stored only
                // then, and subType becomes -1 unless bit 4 is also set. Without bit 6, subType
                // keeps the raw value read at offset 80.
                if (DeviceByteUtils.isBitSet(rightCount, 6)) {
                    if (DeviceByteUtils.isBitSet(rightCount, 0)) {
                        if ((rightCount & 1) == 0) {
                            customId=0;
                        }
                    }
                    localNetGDevInfo.setCustomId(customId);
                    if (DeviceByteUtils.isBitSet(rightCount, 4)) {
                        subType = bytesToInt(datas, 80);
                    } else {
                        subType = -1;
                    }
                    if (DeviceByteUtils.isBitSet(rightCount, 13)) {
                        byte[] buffer = new byte[8];
                        System.arraycopy(datas, 108, buffer, 0, 8);
                        // decryption key (placeholder)
                        byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
                        int encryptId = com.landalia.base_utils.byte_utils.ByteUtils.bytesToInt3(DeviceCommandApi.getInstance().decrypt(buffer, key, 1), 0);
                        String.valueOf(encryptId);
                    }
                }
                localNetGDevInfo.setSubType(subType);
                localNetGDevInfo.setInetAddress(datagramPacket.getAddress());

                RaltaraLogUtils.i(TAG, "data0:" + "" + datas[0] +",deviceId:"+deviceId);
                // Only packets whose first byte is 1 are delivered; all others are parsed and
                // dropped.
                if (1 == datas[0]) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_RECEIVE_DEVICE_CONFIG_SUCCESS;
                    msg.obj = localNetGDevInfo;
                    handler.sendMessage(msg);
                }
            }
        }catch (Exception e){
            RaltaraLogUtils.e(TAG, "listenDeviceConfig error:" + e.getMessage());
        }finally {
            RaltaraLogUtils.i(TAG, "finally");
            // Local copy, because release may set the field to null at the same time.
            MulticastSocket socket = datagramSocket;
            if (socket != null) {
                socket.close();
            }
            multicastUnLock();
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
     * 终止udp 设备配网的监听与资源的释放
     */
    public void release() {
        startListen = false;

        if (datagramSocket != null) {
            datagramSocket.close();
            datagramSocket = null;
        }

        if(null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each call starts a new listening thread and replaces the listener shared by all of them.
     */
    public void startListen(OnReceiveDeviceListener receiveListener){
        listener = receiveListener;

        RaltaraLogUtils.i(TAG, "startListen");
       new Thread(()->{
           while (startListen) {
               listenDeviceConfig();
               try {
                   Thread.sleep(800);
               } catch (InterruptedException e) {
                   RaltaraLogUtils.e(TAG, "listenDeviceConfig sleep error:" + e.getMessage());
               }
           }

       }).start();
    }

    /**
     * onReceiveSuccess is invoked on the main thread via the handler.
     */
    public interface OnReceiveDeviceListener {
        void onReceiveSuccess(LocalNetGDevInfo localNetGDevInfo);

        void onReceiveFailed(int errorCode);
    }
}
