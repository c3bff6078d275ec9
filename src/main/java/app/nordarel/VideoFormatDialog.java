/*
 * Shows a two-choice radio group for the video format and reports the choice as 0 for NTSC or 1
 * for PAL. The group's change listener updates selectedFormat and notifies the optional listener.
 * setFormat checks a button programmatically, and that change goes through the same listener.
 */
package app.nordarel;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

/**
 * 视频格式设置对话框
 */
public class VideoFormatDialog extends BaseDialog {

    /**
     * 视频格式改变接口
     */
    public interface VideoFormatListener {
        void onFormatChanged(int format);
    }


    public RadioGroup formatGroup;

    public RadioButton palButton;

    public RadioButton ntscButton;

    public VideoFormatListener formatListener;


    //0 ntsc 1 pal 模式
    public int selectedFormat;


    public VideoFormatDialog(Context context) {
        this(context, com.landalia.res_shared.R.style.dialog);
    }

    public VideoFormatDialog(Context context, int theme) {
        super(context, theme);
        // initViews sets the content view itself, so the buttons exist as soon as the constructor
        // returns and setFormat can be called.
        initViews();

    }


    public final void initViews() {
        setContentView(R.layout.dialog_video_format);

        formatGroup = findViewById(R.id.video_format_rg);

        palButton = findViewById(R.id.palRb);
        ntscButton = findViewById(R.id.ntscRb);
        formatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id matching neither button keeps the previous selectedFormat, which is still
                // reported.
                if (checkedId == palButton.getId()) {
                    selectedFormat = 1;
                } else if (checkedId == ntscButton.getId()) {
                    selectedFormat = 0;
                }

                if (formatListener != null) {
                    formatListener.onFormatChanged(selectedFormat);
                }
            }
        });

    }

    /**
     * 设置格式改变接口
     */
    public void setFormatListener(VideoFormatListener listener) {
        formatListener = listener;
    }

    /**
     * 设置选择格式
     */
    public void setFormat(int format) {
        // Only 0 selects NTSC; any other value, e.g. 2, selects PAL. Checking a button inside the
        // group changes its selection, so formatListener is also called here whenever the checked
        // button changes.
        if (format == 0) {
            ntscButton.setChecked(true);
            palButton.setChecked(false);
        } else {
            palButton.setChecked(true);
            ntscButton.setChecked(false);
        }

    }

}
