/*
 * Writes a device's sound and picture settings (screen or multi flip, intercom volume,
 * anti-flicker, night view, close-up, video level) through IotDeviceWriteUtils and reports the
 * outcome to a SoundAndPictureView. Each setter first builds a payload: the bare value as a string
 * when offline, or JSON when online. For the video settings, the online JSON is the cached
 * videoParam from DeviceInfoUtils with one field patched and its time stamped; for volume and
 * anti-flicker it is an ApSettingSetValData. On a successful write the cached ProWritable is
 * patched and stored back with refreshProWritAble, and the view gets 0; on failure the view gets
 * the error code.
 */
package com.landalia.device_setting.tdevice.soundandpicture;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.ApSettingSetValData;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view can be null inside the write callbacks, so every view call there is guarded.
 */
public class SoundAndPicturePresenter extends IotBasePresenter<SoundAndPicturePresenter.SoundAndPictureView> {
    /**
     * Device key used for every cache lookup in DeviceInfoUtils and every write call below.
     */
    public String deviceId;

    public SoundAndPicturePresenter(SoundAndPictureView view, String deviceId) {
        super(view);
        this.deviceId = deviceId;
    }

    /**
     * Maps a selection index to a rate: 1 gives 2, 2 gives 5, 3 gives 7, 4 gives 10, and any other
     * index, including 0 and negatives, gives 0.
     */
    public int indexToRate(int index) {
        switch (index) {
            case 3:
                return 7;
            case 1:
                return 2;
            case 2:
                return 5;
            case 4:
                return 10;
            default:
                return 0;
        }
    }

    public final void setMultiFlip(boolean highStateCheck, boolean isOnline) {
        // Checked sends 3 and unchecked sends 1, so 0 is never written as a multi-flip state.
        int multiState = highStateCheck ? 3 : 1;
        String data = String.valueOf(multiState);
        // Online, the payload becomes the whole cached videoParam as JSON; if nothing is cached,
        // the bare "3" or "1" is sent even online.
        if (isOnline) {
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable != null && proWritable.videoParam != null) {
                ProWritable.VideoParam videoParam = proWritable.videoParam;
                // Stamps the payload with the current time in whole seconds since the epoch, cast
                // to int.
                videoParam.time = (int) (System.currentTimeMillis() / 1000);
                // Both branches of this conditional yield multiState, so unchecked still writes 1.
                videoParam.param.multiFlip = highStateCheck ? multiState : 1;

                data = GsonUtils.entity2Json(videoParam);
            }
        }

        // The listener captures multiState, so the cache is patched with the value that was sent
        // and not with whatever the cache holds when the reply arrives.
        IotDeviceWriteUtils.getInstance().writeMultiFlip(deviceId, data, isOnline, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                // Fetches the cache again rather than reusing the earlier reference, which may
                // have been null, and patches it only when the whole videoParam.param chain
                // exists.
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.videoParam != null && proWritable.videoParam.param != null) {
                    proWritable.videoParam.param.multiFlip = multiState;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.showMultiFlipResult(0);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showMultiFlipResult(code);
                }
            }
        });
    }

    /**
     * Devices that support multi flip are routed to setMultiFlip and never reach the plain 0/1
     * flip write below.
     */
    public void setScreenFlip(boolean highStateCheck, boolean isOnline) {
        boolean isSupportMultiFlip = DeviceInfoUtils.getInstance().supportMultiFlip(deviceId);
        if (isSupportMultiFlip) {
            RaltaraLogUtils.i("SoundAndPicturePresente", "multiFlip:" + highStateCheck);
            setMultiFlip(highStateCheck, isOnline);
            return;
        }
        // Plain flip is 1 when checked and 0 when unchecked.
        String data = String.valueOf(highStateCheck ? 1 : 0);
        if (isOnline) {
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            ProWritable.VideoParam videoParam = proWritable.videoParam;
            videoParam.time = (int) (System.currentTimeMillis() / 1000);
            // Parses the "1" or "0" string back into the int flip field before the videoParam is
            // serialized.
            videoParam.param.flip = GwNumUtils.INSTANCE.parseInt(data);
            data = GsonUtils.entity2Json(videoParam);
        }
        IotDeviceWriteUtils.getInstance().writeScreenFlip(deviceId, data, isOnline, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.videoParam != null && proWritable.videoParam.param != null) {
                    proWritable.videoParam.param.flip = highStateCheck ? 1 : 0;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    // Plain flip results go to the same showMultiFlipResult callback as multi
                    // flip.
                    view.showMultiFlipResult(0);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showMultiFlipResult(code);
                }
            }
        });
    }

    public void setIntercomVolume(int circle, boolean isOnline) {
        // The level is written as is; no range is enforced here.
        String data = String.valueOf(circle);
        if (isOnline) {
            // Online, the value is wrapped in ApSettingSetValData and sent as JSON instead of the
            // bare number.
            data = GsonUtils.entity2Json(new ApSettingSetValData(circle));
        }
        IotDeviceWriteUtils.getInstance().writeIntercomVolume(deviceId, data, isOnline, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.volume != null) {
                    // The cached volume is patched only after the device accepts the write, and
                    // only when a volume entry is cached.
                    proWritable.volume.setVal = circle;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.showIntercomVolumeResult(0);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showIntercomVolumeResult(code);
                }
            }
        });
    }

    /**
     * Builds the three anti-flicker rows from the cached rate bit mask. The close row is checked
     * when its bit is 0, while the 50HZ and 60HZ rows are checked when their bit is 1; each row
     * carries its AntiFlickType value as the bit position.
     */
    public List<AntiFlickEntity> getAntiFlickList() {
        int rate = DeviceInfoUtils.getInstance().getAntiFlickRate(deviceId);
        List<AntiFlickEntity> list = new ArrayList<>();
        // The close label comes from string resources; the two frequency labels are fixed text.
        list.add(new AntiFlickEntity(AppEnv.APP.getString(R_2.string.close), BitUtils.INSTANCE.getBitValue(rate, AntiFlickType.CLOSE.getValue()) == 0, AntiFlickType.CLOSE.getValue()));
        list.add(new AntiFlickEntity("50HZ", BitUtils.INSTANCE.getBitValue(rate, AntiFlickType.HZ_50.getValue()) == 1, AntiFlickType.HZ_50.getValue()));
        list.add(new AntiFlickEntity("60HZ", BitUtils.INSTANCE.getBitValue(rate, AntiFlickType.HZ_60.getValue()) == 1, AntiFlickType.HZ_60.getValue()));
        return list;
    }

    /**
     * The payload comes from buildNightViewParam, which also patches nightViewMode on the cached
     * videoParam when online.
     */
    public void setNightViewMode(int state, boolean isOnline) {
        String param = buildNightViewParam(isOnline, state);
        // This writer takes isOnline before the payload, unlike the flip, volume and anti-flicker
        // writers.
        IotDeviceWriteUtils.getInstance().writeNightViewMode(deviceId, isOnline, param, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.videoParam != null) {
                    // Patches the cache only if a videoParam is cached; the refresh on the next
                    // line runs either way.
                    proWritable.videoParam.param.nightViewMode = state;
                }
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                if (view != null) {
                    // Night view results are reported as strings, "0" with no message on success
                    // and the code plus errorMsg on failure.
                    view.showNightViewResult("0", null);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showNightViewResult(code + "", errorMsg);
                }
            }
        });
    }

    /**
     * Builds the new anti-flicker mask from the cached rate, sends it, and on success stores it as
     * antiFlick.setVal.
     */
    public void setAntiFlick(int state, boolean isOnline) {
        int index;
        int rate = DeviceInfoUtils.getInstance().getAntiFlickRate(deviceId);
        // Choosing close keeps only bit 0 of the current rate and drops every other bit.
        if (state == AntiFlickType.CLOSE.getValue()) {
            index = rate & 1;
        } else {
            // set the bit of the chosen frequency, keep bit 0 of the current rate
            int value = 1 << state;
            // For example, state 2 with a rate of 0b101 gives 0b100 | 0b1 = 0b101 before the close
            // position is set to true; any frequency bit set earlier is dropped, so at most one
            // frequency bit stays above bit 0.
            index = BitUtils.INSTANCE.changeBitValue(value | rate & 1, AntiFlickType.CLOSE.getValue(), true);
        }

        String data = String.valueOf(index);
        // Offline the mask is sent as a decimal string; online it is wrapped in
        // ApSettingSetValData JSON.
        if (isOnline) {
            data = GsonUtils.entity2Json(new ApSettingSetValData(index));
        }
        IotDeviceWriteUtils.getInstance().writeAntiFlick(deviceId, data, isOnline, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                // The cached antiFlick value is patched only while a view is attached.
                if (view != null) {
                    ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                    if (proWritable != null && proWritable.antiFlick != null) {
                        proWritable.antiFlick.setVal = index;
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                    }
                    view.showAntiFlickResult(0);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showAntiFlickResult(code);
                }
            }
        });
    }

    public void setCloseUp(boolean isOnline, boolean check) {
        // The flag is inverted: checked sends level 0 and unchecked sends level 1.
        int codeLevel = !check ? 1 : 0;
        String param = buildCloseUpParam(isOnline, codeLevel);
        IotDeviceWriteUtils.getInstance().writeCloseUp(deviceId, isOnline, param, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.videoParam != null) {
                    proWritable.videoParam.param.closeUp = codeLevel;
                }
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                if (view != null) {
                    view.showCloseUpResult("0");
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showCloseUpResult(code + "");
                }
            }
        });

    }

    /**
     * Returns the bare level as a string when offline or when no videoParam is cached; otherwise
     * it stamps the cached videoParam with the time in seconds, sets closeUp, and returns it as
     * JSON.
     */
    public final String buildCloseUpParam(boolean isOnline, int codeLevel) {
        String data = String.valueOf(codeLevel);
        if (isOnline) {
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            // The time and closeUp are set on the videoParam object returned by getProWritable
            // before the write happens.
            if (proWritable != null && proWritable.videoParam != null) {
                proWritable.videoParam.time = (int) (System.currentTimeMillis() / 1000);
                proWritable.videoParam.param.closeUp = codeLevel;
                data = GsonUtils.entity2Json(proWritable.videoParam);
            }
        }
        return data;
    }

    /**
     * Sends the video level, as a string offline or in the cached videoParam JSON online, and on
     * success patches videoLevel in the cache.
     */
    public void setVideoLevel(int level, boolean isOnline) {
        String data = String.valueOf(level);
        if (isOnline) {
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable != null && proWritable.videoParam != null) {
                // Turns the level string back into an int, which gives the same value as level.
                proWritable.videoParam.param.videoLevel = GwNumUtils.INSTANCE.parseInt(data);
                proWritable.videoParam.time = (int) (System.currentTimeMillis() / 1000);
                data = GsonUtils.entity2Json(proWritable.videoParam);
            }
        }

        IotDeviceWriteUtils.getInstance().writeVisionQuality(deviceId, data, isOnline, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                // As with anti-flicker, the cache update runs only while a view is attached.
                if (view != null) {
                    ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                    if (proWritable != null && proWritable.videoParam != null && proWritable.videoParam.param != null) {
                        proWritable.videoParam.param.videoLevel = level;
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                    }
                    view.showVideoLevelResult(0);
                }
            }

            @Override
            public void onWriteFailed(int code, String errorMsg) {
                if (view != null) {
                    view.showVideoLevelResult(code);
                }
            }
        });

    }

    /**
     * Works like buildCloseUpParam but sets nightViewMode; offline, or with no cached videoParam,
     * the result is just the state as a string.
     */
    public final String buildNightViewParam(boolean isOnline, int state) {
        String data = String.valueOf(state);
        if (isOnline) {
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable != null && proWritable.videoParam != null) {
                proWritable.videoParam.time = (int) (System.currentTimeMillis() / 1000);
                proWritable.videoParam.param.nightViewMode = state;
                data = GsonUtils.entity2Json(proWritable.videoParam);
            }
        }
        return data;
    }


    /**
     * Callbacks the presenter uses to report write results, where 0 or "0" means success and any
     * other value is the error code from the write listener.
     */
    public interface SoundAndPictureView extends IotBasePresenter.IView {

        void showMultiFlipResult(int code);

        /**
         * Receives 0 on success or the write error code, not a volume value.
         */
        void showIntercomVolumeResult(int angle);

        void showAntiFlickResult(int code);

        /**
         * msg is null on success and carries the writer's error message on failure.
         */
        void showNightViewResult(String code, String msg);

        void showCloseUpResult(String code);

        void showVideoLevelResult(int code);
    }
}
