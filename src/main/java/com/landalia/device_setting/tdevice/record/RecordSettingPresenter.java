/*
 * Pushes recording settings for one device and reports each outcome to a RecordSettingView. Each
 * setter either sends its raw value or, when useStruct is true, takes the device's ProWritable,
 * changes one field of its recordParam, stamps recordParam.time with the current Unix time in
 * seconds, and sends the whole recordParam serialized to JSON. Results come back through write or
 * action listeners; the presenter forwards 0 on success or the listener's error code on failure to
 * the matching view callback. If the struct data is missing, the view gets -1 and nothing is sent.
 * Only setRecordAudio updates the ProWritable afterwards, through refreshProWritAble, once the
 * write succeeds.
 */
package com.landalia.device_setting.tdevice.record;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.bean.ApSettingStValData;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;

public class RecordSettingPresenter extends IotBasePresenter<RecordSettingPresenter.RecordSettingView> {
    /**
     * Every ProWritable lookup and every write or action targets this id. The anonymous listeners
     * read it through the enclosing instance when they run, so they see its value at that moment
     * rather than a copy taken when the call started.
     */
    public String deviceId;

    /**
     * Stores the view through the base presenter and keeps the device id that every later call
     * uses.
     */
    public RecordSettingPresenter(RecordSettingView iView, String deviceId) {
        super(iView);
        this.deviceId = deviceId;
    }

    /**
     * 设置录像分辨率
     */
    public void setRecordRes(String recordRes) {
        // Has no struct path, so the resolution string is always written exactly as given.
        IotDeviceWriteUtils.getInstance().writeRecordRes(deviceId, recordRes,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        // The listener may run when view is null, so each callback checks for null
                        // and drops the result in that case.
                        if (view != null) {
                            view.onRecordResResult(0);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onRecordResResult(errorCode);
                        }
                    }
                });
    }

    /**
     * 设置告警录像时长
     */
    public void setAlarmRecordDur(String dur, boolean useStruct) {
        // Starts as the raw duration string; it is replaced by JSON only on the struct path.
        String writeVal = dur;
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            // A null at any of the three levels stops the call, because the code below assigns to
            // recordParam.param directly.
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    // Reported before any write is attempted, so -1 here means the struct data was
                    // missing, not that the device refused the write.
                    view.onAlarmRecordDurResult(-1);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            // Only dur changes. Because the whole recordParam is serialized below, the JSON also
            // carries mode, plan and the other param fields exactly as they were read.
            recordParam.param.dur = GwNumUtils.INSTANCE.parseInt(dur);
            // Integer division turns milliseconds into whole seconds, for example 1700000000987 ms
            // becomes 1700000000.
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            // The JSON is built from the recordParam object, not from the outer ProWritable.
            writeVal = GsonUtils.entity2Json(recordParam);
            // The logged time is computed again here, so it can differ by one second from the time
            // stored in the JSON.
            RaltaraLogUtils.i("RecordSettingPresenter", "setAlarmRecordDur time:" + System.currentTimeMillis() / 1000 + ",jsonTime:" + recordParam.time);
            RaltaraLogUtils.i("RecordSettingPresenter", "setAlarmRecordDur json:" + writeVal);
        }
        // useStruct is passed along so the write utility can tell whether writeVal is the raw
        // value or recordParam JSON.
        IotDeviceWriteUtils.getInstance().writeAlarmRecordDur(deviceId, writeVal, useStruct, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                if (view != null) {
                    view.onAlarmRecordDurResult(0);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String msg) {
                if (view != null) {
                    view.onAlarmRecordDurResult(errorCode);
                }
            }
        });
    }

    /**
     * 设置录像模式
     */
    public void setRecordMode(String recordMode, boolean useStruct) {

        // Raw mode string, sent as is when useStruct is false.
        String writeVal = recordMode;
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    view.onRecordModeResult(-1);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            // The mode string is stored as an int in param.mode; the other param fields are kept
            // so the JSON sent is a full record parameter set.
            recordParam.param.mode = GwNumUtils.INSTANCE.parseInt(recordMode);
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            writeVal = GsonUtils.entity2Json(recordParam);
            RaltaraLogUtils.i("RecordSettingPresenter", "setRecordMode time:" + System.currentTimeMillis() / 1000 + ",jsonTime:" + recordParam.time);
            RaltaraLogUtils.i("RecordSettingPresenter", "setRecordMode json:" + writeVal);
        }

        // Same result mapping as the duration write: 0 on success, the listener's errorCode on
        // failure.
        IotDeviceWriteUtils.getInstance().writeRecordMode(deviceId, writeVal, useStruct, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                if (view != null) {
                    view.onRecordModeResult(0);
                }
            }

            @Override
            public void onWriteFailed(int errorCode, String msg) {
                if (view != null) {
                    view.onRecordModeResult(errorCode);
                }
            }
        });
    }

    /**
     * 设置计划录像
     */
    public void setScheduleRecord(String value, boolean useStruct) {
        // On the raw path this value is forwarded without parsing or any check.
        String writeVal = value;
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    view.onScheduleRecordResult(-1);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            // On the struct path the value must be JSON for ProWritable.Plan, because it is parsed
            // into an entity and replaces param.plan as a whole.
            recordParam.param.plan = GsonKit.Companion.jsonToEntity(value, ProWritable.Plan.class);
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            writeVal = GsonUtils.entity2Json(recordParam);
            RaltaraLogUtils.i("RecordSettingPresenter", "setScheduleRecord time:" + System.currentTimeMillis() / 1000 + ",jsonTime:" + recordParam.time);
            RaltaraLogUtils.i("RecordSettingPresenter", "setScheduleRecord json:" + writeVal);
        }
        // The listener reports only a code; the schedule that was attempted is not passed back to
        // the view.
        IotDeviceWriteUtils.getInstance().writeScheduleRecord(deviceId, writeVal, useStruct,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (view != null) {
                            view.onScheduleRecordResult(0);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onScheduleRecordResult(errorCode);
                        }
                    }
                }
        );
    }

    /**
     * 格式化SD卡
     */
    public void formatTfCard(String format, boolean useStruct) {
        // Formatting never reads ProWritable, so it cannot fail early with -1.
        String writeVal = format;
        if (useStruct) {
            //主动写入操作
            ApSettingStValData apSettingStValData = new ApSettingStValData(GwNumUtils.INSTANCE.parseInt(format));
            writeVal = GsonUtils.entity2Json(apSettingStValData);
        }
        // Sent as a device action through IotDeviceActionUtils, not as a property write, and its
        // listener uses onActionSuccess and onActionFailed.
        IotDeviceActionUtils.getInstance().actionFormatTFCard(deviceId, writeVal, useStruct,
                new IotDeviceActionUtils.OnDeviceActionListener() {
                    @Override
                    public void onActionSuccess() {
                        if (view != null) {
                            view.onFormatTfCardResult(0);
                        }
                    }

                    @Override
                    public void onActionFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onFormatTfCardResult(errorCode);
                        }
                    }
                });
    }

    /**
     * 开启或者关闭全天录像
     */
    public void setAllDayRecord(boolean open, boolean useStruct) {
        // The flag becomes "1" or "0"; on the struct path that string is parsed back into allDayEn
        // as 1 or 0.
        String writeVal = open ? "1" : "0";
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    // The view gets the requested open value on every outcome; callers tell
                    // success from failure by the code alone.
                    view.onAllDayRecordResult(-1, open);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            recordParam.param.allDayEn = GwNumUtils.INSTANCE.parseInt(writeVal);
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            writeVal = GsonUtils.entity2Json(recordParam);
            RaltaraLogUtils.i("RecordSettingPresenter", "openOrCloseAllDay time:" + System.currentTimeMillis() / 1000 + ",jsonTime:" + recordParam.time);
            RaltaraLogUtils.i("RecordSettingPresenter", "openOrCloseAllDay json:" + writeVal);
        }

        // Both callbacks echo the requested open flag unchanged together with the result code.
        IotDeviceWriteUtils.getInstance().writeAllDayRecord(deviceId, writeVal, useStruct,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (view != null) {
                            view.onAllDayRecordResult(0, open);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onAllDayRecordResult(errorCode, open);
                        }
                    }
                });
    }

    /**
     * 设置是否录制音频
     */
    public void setRecordAudio(boolean open, boolean useStruct) {
        // Audio uses 1 for on and 2 for off, unlike the all-day and loop flags, which use 0 for
        // off.
        String writeVal = open ? String.valueOf(1) : String.valueOf(2);
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            ProWritable.RecordParam recordParam;
            ProWritable.RecordParam.Param param;
            // The assignments inside the condition pick out recordParam and param while checking
            // each level for null, and the block only runs when all three exist.
            if (proWritable != null
                    && (recordParam = proWritable.recordParam) != null
                    && (param = recordParam.param) != null) {
                param.recordAudioEn = open ? 1 : 2;
                recordParam.time = (int) (System.currentTimeMillis() / 1000);
                writeVal = GsonUtils.entity2Json(recordParam);
            } else {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    // The code is sent as the string "-1", and !open is passed so the view
                    // receives the state before the request.
                    view.onRecordAudioResult(String.valueOf(-1), !open);
                }
                return;
            }
        }

        IotDeviceWriteUtils.getInstance().writeRecordAudio(deviceId, writeVal, useStruct,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        // On success the ProWritable is fetched again and recordAudioEn is set,
                        // then passed to refreshProWritAble, so later struct writes from this
                        // presenter start from the new audio state; the struct path above only
                        // changed a recordParam used for serialization.
                        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                        if (proWritable != null) {
                            ProWritable.RecordParam recordParam = proWritable.recordParam;
                            if (recordParam != null) {
                                ProWritable.RecordParam.Param param = recordParam.param;
                                if (param != null) {
                                    param.recordAudioEn = open ? 1 : 2;
                                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                                }
                            }
                        }
                        if (view != null) {
                            // The success code goes out as the string "0" together with the new
                            // state.
                            view.onRecordAudioResult(String.valueOf(0), open);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            // A failed write reports !open, the state from before the request, so
                            // the view can show the old switch position.
                            view.onRecordAudioResult(String.valueOf(errorCode), !open);
                        }
                    }
                });
    }

    /**
     * 设置是否循环录像
     */
    public void setLoopRecord(boolean open, boolean useStruct) {
        // Loop recording is encoded as "1" for on and "0" for off, and on the struct path it is
        // parsed into param.loop.
        String writeVal = open ? "1" : "0";
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    // Unlike setRecordAudio, the missing-data case passes the requested open flag
                    // unchanged.
                    view.onLoopRecordResult(-1, open);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            recordParam.param.loop = GwNumUtils.INSTANCE.parseInt(writeVal);
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            writeVal = GsonUtils.entity2Json(recordParam);
        }
        IotDeviceWriteUtils.getInstance().writeLoopRecord(deviceId, writeVal, useStruct,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (view != null) {
                            view.onLoopRecordResult(0, open);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onLoopRecordResult(errorCode, open);
                        }
                    }
                });
    }

    /**
     * 设置tf录像分辨率
     */
    public void setTfVideoRes(int tfVideoRes, boolean useStruct) {
        // The int is turned into a string for the raw path; the struct path stores the int
        // directly without any parsing.
        String writeVal = String.valueOf(tfVideoRes);
        if (useStruct) {
            //把数据转换成json主动写入
            ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
            if (proWritable == null || proWritable.recordParam == null || proWritable.recordParam.param == null) {
                RaltaraLogUtils.e("RecordSettingPresenter", "deviceModel is null");
                if (view != null) {
                    // The code goes out as a string, and the requested resolution is echoed on
                    // every outcome.
                    view.onTfVideoResResult(String.valueOf(-1), tfVideoRes);
                }
                return;
            }
            ProWritable.RecordParam recordParam = proWritable.recordParam;
            // The int is assigned without parsing, so no value is lost in conversion.
            recordParam.param.tfVideoRes = tfVideoRes;
            recordParam.time = (int) (System.currentTimeMillis() / 1000);
            writeVal = GsonUtils.entity2Json(recordParam);
        }
        IotDeviceWriteUtils.getInstance().writeTFVideoRes(deviceId, writeVal, useStruct,
                new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (view != null) {
                            view.onTfVideoResResult(String.valueOf(0), tfVideoRes);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorCode, String msg) {
                        if (view != null) {
                            view.onTfVideoResResult(String.valueOf(errorCode), tfVideoRes);
                        }
                    }
                });
    }

    /**
     * Callbacks receive 0 for success, -1 when the struct data was missing, and otherwise the
     * error code from the write or action listener. onTfVideoResResult and onRecordAudioResult
     * carry that code as a String, and the other callbacks carry it as an int.
     */
    public interface RecordSettingView extends IotBasePresenter.IView {
        void onAllDayRecordResult(int code, boolean open);

        void onTfVideoResResult(String code, int tfVideoRes);

        void onRecordAudioResult(String code, boolean open);

        void onLoopRecordResult(int code, boolean open);

        void onScheduleRecordResult(int code);

        void onRecordModeResult(int code);

        void onRecordResResult(int code);

        void onAlarmRecordDurResult(int code);

        void onFormatTfCardResult(int code);
    }
}
