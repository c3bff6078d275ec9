/*
 * A settings screen for the talk parameters: the level, the AEC and AGC switches, and the audio
 * source type. onCreate reads the saved JSON from SPManager. If nothing is stored, or the JSON
 * cannot be turned into an entity, it uses a default TalkTestEntity instead. It then draws that
 * entity with initData. Every listener edits the same currentEntity. The click handlers redraw the
 * screen afterwards, so the switches and the label always match the entity. The save button writes
 * the whole entity back as JSON.
 */
package com.peldelia.iotplugin.ui.setting;

import android.os.Bundle;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BasicActivity;
import com.peldelia.iotplugin.data.SPManager;
import com.peldelia.iotplugin.databinding.XtPluginActivityTalkTestBinding;
import com.peldelia.iotplugin.tools.JsonTools;
import com.peldelia.iotplugin.tools.ToastTools;
import com.peldelia.iotplugin.ui.widget.FilterEditText;
import com.peldelia.iotplugin.ui.widget.SwitchView;

import org.jetbrains.annotations.Nullable;

public class TalkTestActivity extends BasicActivity<XtPluginActivityTalkTestBinding> {

    /**
     * This field is shared by all the listeners. onCreate always assigns it, and it is never null
     * once onCreate has finished.
     */
    private TalkTestEntity currentEntity;

    @Override
    public void changeStatusBarStatus() {
        this.setStatusBarColor(getResources().getColor(R.color.c_f1f3f5), false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are attached before currentEntity is set. This is safe because they only
        // read currentEntity when they fire, and that happens after onCreate has returned.
        initEvent();
        String parameterSp = SPManager.INSTANCE.getTalkParameter();
        // An empty string means nothing has been saved yet. Calling equals here requires
        // getTalkParameter to return a non-null value.
        if (parameterSp.equals("")) {
            currentEntity = new TalkTestEntity();
        } else {
            currentEntity = JsonTools.Companion.jsonToEntity(parameterSp, TalkTestEntity.class);
        }
        // If jsonToEntity returns null, the screen falls back to the defaults instead of failing
        // in initData.
        if (currentEntity == null) {
            currentEntity = new TalkTestEntity();
        }
        initData(currentEntity);
    }

    private void initEvent() {
        viewBinding.idRecordAudioTv.setOnClickListener(v -> {
            // Moves to the next audio source type, then redraws so the label shows the new type.
            currentEntity.changeTalkType();
            initData(currentEntity);
        });
        viewBinding.idOpenAecSv.setOnClickListener(v -> {
            // Flips the flag and redraws, so the switch follows the entity's value rather than its
            // own state.
            currentEntity.setOpenAec(!currentEntity.isOpenAec());
            initData(currentEntity);
        });

        viewBinding.idOpenAgcSv.setOnClickListener(v -> {
            currentEntity.setOpenAgc(!currentEntity.isOpenAgc());
            initData(currentEntity);
        });

        viewBinding.idLevelEt.setOnTextChangeListener(new FilterEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(@Nullable String content, int length) {
                // An empty field leaves talkLevel unchanged, so clearing the text keeps the last
                // level. The text listener does not call initData, so typing never rewrites the
                // field.
                if (length > 0) {
                    currentEntity.setTalkLevel(Integer.parseInt(content));
                }
            }

            @Override
            public void onEmoji(boolean filter) {

            }
        });

        viewBinding.idSaveBtn.setOnClickListener(v -> {
            // Saves the whole entity, not only the changed fields. Nothing is stored if
            // serialization returns null. The toast says the change takes effect after the app
            // restarts.
            String parameter = JsonTools.Companion.entityToJson(currentEntity);
            if (parameter != null) {
                SPManager.INSTANCE.saveTalkParameter(parameter);
                ToastTools.INSTANCE.showToastLong("保存成功，重启应用生效");
            }
        });

    }

    /**
     * Copies every entity field into its view. It runs once on load and again after each click
     * handler, but not after text edits.
     */
    private void initData(TalkTestEntity entity) {
        viewBinding.idLevelEt.setText(String.valueOf(entity.getTalkLevel()));
        if (entity.isOpenAec()) {
            viewBinding.idOpenAecSv.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON);
        } else {
            viewBinding.idOpenAecSv.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF);
        }
        if (entity.isOpenAgc()) {
            viewBinding.idOpenAgcSv.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON);
        } else {
            viewBinding.idOpenAgcSv.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF);
        }
        viewBinding.idRecordAudioTv.setText(getTalkTypeStr(entity.getTalkType()));
    }

    private String getTalkTypeStr(int type) {
        // Any type outside 0 to 7, for example a negative value read from stored JSON, leaves the
        // label as the empty string.
        String label = "";
        switch (type) {
            case 0:
                label = "默认音频源";
                break;
            case 1:
                label = "设定录音来源为主麦克风";
                break;
            case 2:
                label = "上行声音";
                break;
            case 3:
                label = "下行声音";
                break;
            case 4:
                label = "设定录音来源为语音拨出的语音与对方说话的声音";
                break;
            case 5:
                label = "设定录音来源于同方向的相机麦克风相同，若相机无内置相机或无法识别，则使用预设的麦克风";
                break;
            case 6:
                label = "语音识别";
                break;
            case 7:
                label = "Google回音消除";
                break;
        }
        return label;
    }

    public static class TalkTestEntity {
        /**
         * These defaults apply whenever nothing usable is stored: level 20, both AEC and AGC on,
         * and source type 7.
         */
        private int talkLevel = 20;
        private boolean isOpenAec = true;
        private boolean isOpenAgc = true;
        private int talkType = 7;

        public int getTalkType() {
            return talkType;
        }

        public int getTalkLevel() {
            return talkLevel;
        }

        public boolean isOpenAec() {
            return isOpenAec;
        }

        public boolean isOpenAgc() {
            return isOpenAgc;
        }

        public void setTalkLevel(int talkLevel) {
            this.talkLevel = talkLevel;
        }

        public void setOpenAec(boolean openAec) {
            isOpenAec = openAec;
        }

        public void setOpenAgc(boolean openAgc) {
            isOpenAgc = openAgc;
        }

        /**
         * The type cycles through 0 to 7. For example, 3 becomes 4, and 7 wraps to 0. Any value of
         * 7 or above resets to 0, so an out-of-range stored value returns to the valid range on
         * the next click.
         */
        public void changeTalkType() {
            if (talkType >= 7) {
                this.talkType = 0;
            } else {
                this.talkType += 1;
            }
        }

        @Override
        public String toString() {
            return "TalkTestEntity{" +
                    "talkLevel=" + talkLevel +
                    ", isOpenAec=" + isOpenAec +
                    ", isOpenAgc=" + isOpenAgc +
                    ", talkType=" + talkType +
                    '}';
        }
    }

}
