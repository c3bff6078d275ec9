/*
 * Sends a Wi-Fi name and password as played sound, then waits for the device over TCP.
 * sendWifiConfig acts only when TALVETECOptions reports init code 1. In that case a worker packs a
 * random code byte, the phone's IP bytes, a two-byte field and the name-plus-password bytes. The
 * native WavGen turns this into a wave, which is posted to the static handler for AudioPlayer2 to
 * play. After the play duration plus 200 ms, the worker starts TcpServer listening on the main
 * looper. stop undoes this.
 */
package talvetec;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import byteutil.ByteUtils2;
import codec.StringCodec;
import emtmfutil.LogUtils2;
import emtmfutil.NetworkUtils2;
import app.tcpconfig.TcpServer;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.larksmart.talvetec.jni.TALVETECOptions;
import com.larksmart.talvetec.jni.GetWave;
import com.lsemtmf.genersdk.tools.WaveDataUtils;
import com.lsemtmf.genersdk.tools.talvetec.WifiSendEntity;

import java.util.HashMap;
import java.util.Timer;

public class TalvetecManager {

    /**
     * Created by getInstance on first use and cleared by stop, so the next getInstance returns a
     * new manager with no callback.
     */
    public static TalvetecManager instance;
    public Timer timer;
    public Thread playThread;
    public TalvetecCallback callback;
    public static int wifiMode = 2;

    public static TalvetecManager getInstance(Context context) {
        if (instance == null) {
            instance = new TalvetecManager();
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public static int initSdk(Context context,
                              String key,
                              String userId,
                              String licenseId,
                              String liceseKey,
                              String config) {
        // Returns TALVETECOptions.init's code unchanged. sendWifiConfig does not use this value
        // and rereads the current code from TALVETECOptions.
        return TALVETECOptions.init(context, key, userId, licenseId, liceseKey, config);
    }

    /**
     * 停止配网
     */
    public void stop(Context context) {
        instance = null;
        TcpServer.keepRunning = false;
        TcpServer.running = false;
        callback = null;
        TcpServer.getInstance(context).stop();
        TcpServer.getInstance(context).removeListener();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Interrupting the worker makes its sleep throw, so it returns before starting the TCP
        // listener or calling didEndOfPlay.
        if (playThread != null) {
            playThread.interrupt();
        }
        // Drops a play request not yet handled. Sound already playing is not stopped here;
        // stopPlayback does that.
        handler.removeCallbacksAndMessages(null);
        TALVETECOptions.exitEMTMFJNI();
    }

    /**
     * 获取播放时长（毫秒）
     */
    public int getPlayDuration(String ssid, String pass) {
        int duration = StringCodec.getDuration(ssid, pass);
        LogUtils2.log("EMTMFLOG", "TALVETEC 播放的时长为" + duration + "ms");
        return duration;
    }

    public void sendWifiConfig(final Context context, final String ssid, final String pass) {
        LogUtils2.log("EMTMFLOG", "当前错误码为：" + TALVETECOptions.getCurInitSDKCode());
        // Only code 1 starts sending. The codes below show a dialog, and any other code does
        // nothing.
        if (TALVETECOptions.getCurInitSDKCode() == 1) {
            // Name and password are joined with no separator, so "home" and "12345678" give the
            // 12-byte "home12345678".
            final String combined = ssid + pass;
            wifiMode = 2;
            LogUtils2.log("EMTMFLOG", "本机的IP地址为" + NetworkUtils2.getIpString(context));
            final byte[] localIpArr = ByteUtils2.ipToBytes(NetworkUtils2.getIpAddress(context));
            for (int i = 0; i < localIpArr.length; i++) {
                LogUtils2.log("EMTMFLOG", "ip 的第" + i + "个为" + localIpArr[i]);
            }
            TALVETECOptions.writeFileByStruct();

            final byte[] ipLenArr = byteutil.CompanionHolder.shortToBytes((short) 8189);
            playThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // parseInt("1") gives 1, so both arrays hold the plain UTF-8 bytes. The SSID
                    // bytes serve WavGen only through their length.
                    byte[] ssid_wavedata = AudioPlayer2.getInstance().encodeAndRepeat(ssid, GwNumUtils.INSTANCE.parseInt("1"));
                    byte[] combined_wavedata = AudioPlayer2.getInstance().encodeAndRepeat(combined, GwNumUtils.INSTANCE.parseInt("1"));

                    // The random code is narrowed to one byte, so a code of 300 is sent as 44.
                    byte[] sdkRandomCodeArr = new byte[]{(byte) TALVETECOptions.getCurrentRandomCode()};
                    byte[] finalWave_data = WaveDataUtils.combine(sdkRandomCodeArr, localIpArr, ipLenArr, combined_wavedata);

                    Log.d("EMTMFLOG", "before getWave finalwave[0]=" + finalWave_data[0]);
                    short channels = 1;
                    byte[] wave = GetWave.WavGen(finalWave_data, (short) finalWave_data.length, (short) ssid_wavedata.length, channels);

                    Log.d("EMTMFLOG", "after getWave");
                    long start = System.currentTimeMillis();

                    // Playback is handed to the handler as message 2, with the entity and context
                    // under the keys ENTITY and CONTEXT, which handleMessage reads back.
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    HashMap<String, Object> map = new HashMap<>();
                    WifiSendEntity entity = new WifiSendEntity(finalWave_data, wave);
                    map.put("ENTITY", entity);
                    map.put("CONTEXT", context);
                    msg.obj = map;
                    handler.sendMessage(msg);

                    LogUtils2.log("time2", System.currentTimeMillis() - start + "");
                    try {
                        Log.d("EMTMFLOG", " getWave time is" + getPlayDuration(ssid, pass));
                        // The wait starts as soon as the message is posted; a 3000 ms duration
                        // gives a 3200 ms pause.
                        Thread.sleep(getPlayDuration(ssid, pass) + 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    //开始监听端口
                    Handler h = new Handler(context.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            TcpServer.getInstance(context).startListening(callback);
                            if (callback != null) {
                                callback.didEndOfPlay();
                            }
                        }
                    });
                }
            });
            playThread.start();

        } else if (TALVETECOptions.getCurInitSDKCode() == 161) {
            emtmfutil.CompanionHolder.showDialog(context, "授权验证不通过", "授权验证不通过，请使用正确的授权方式，并重启软件~");
        } else if (TALVETECOptions.getCurInitSDKCode() == 160) {
            emtmfutil.CompanionHolder.showDialog(context, "认证设备数量超限", "认证设备数量超限，需要申请更多的设备授权请联系我们，并重启软件~");
        } else if (TALVETECOptions.getCurInitSDKCode() == -1) {
            emtmfutil.CompanionHolder.showDialog(context, "SDK没有初始化", "使用本SDK前请先进行初始化，并重启软件~");
        } else if (TALVETECOptions.getCurInitSDKCode() == -3) {
            emtmfutil.CompanionHolder.showDialog(context, "SDK初始化的参数非法", "请检查SDK初始化时传入的参数是否正确，并重启软件~");
        } else if (TALVETECOptions.getCurInitSDKCode() == -2) {
            emtmfutil.CompanionHolder.showDialog(context, "WIFI未连接", "为了保证您能正常使用EMTMF配置，请先将手机连接上WIFI网络，并重启软件~");
        } else if (TALVETECOptions.getCurInitSDKCode() == 50006) {
            emtmfutil.CompanionHolder.showDialog(context, "license被禁用", "当前license已被禁用，如需继续使用，请联系我们~");
        } else if (TALVETECOptions.getCurInitSDKCode() == 50009) {
            emtmfutil.CompanionHolder.showDialog(context, "license超过使用期限", "当前license已超过使用期限，如需继续使用，请联系我们~");
        }
    }

    public void setCallback(TalvetecCallback callback) {
        this.callback = callback;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class. A play
     * message that arrives while AudioPlayer2.playing is true is dropped, not queued.
     */
    public static Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && !AudioPlayer2.playing) {
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                WifiSendEntity entity = (WifiSendEntity) map.get("ENTITY");
                Context context = (Context) map.get("CONTEXT");
                AudioPlayer2.getInstance().playWaveform(context, entity.getFinalWave(), entity.getResult());
            }
            super.handleMessage(msg);
        }
    };

    public void stopPlayback() {
        AudioPlayer2.getInstance().stopPlayback();
    }
}
