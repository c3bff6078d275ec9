/*
 * Shows a dialog of radio buttons labelled one, two, three and so on followed by the minute
 * string, and reports the choice as the minute count times 60. initViews builds the labels and
 * wires the listeners from the constructor. The group's checked-change listener keeps selectedText
 * in step with the checked button. The yes button maps that text back to its position, passes
 * (position + 1) * 60 to the listener and dismisses.
 */
package app.nordarel;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landalia.lib_skin.SkinViewHelper;
import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

public class RecordTimeDialog extends BaseDialog {

    public TextView titleView;

    public RadioGroup radioGroup;

    public TextView yesView;

    public TextView noView;

    public String selectedText;
    public TimeSelectListener listener;

    public RecordTimeDialog(Context context) {
        super(context, com.landalia.res_shared.R.style.dialog);
        initViews();
    }

    public final void bindListeners() {

        noView.setOnClickListener(view -> dismiss());

        yesView.setOnClickListener(view -> {

            // If no checked change has been seen yet, this reads the currently checked button. A
            // button must already be checked, for example through selectItem or the layout, or the
            // lookup finds no button.
            if (selectedText == null) {
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton button = radioGroup.findViewById(checkedRadioButtonId);
                selectedText = button.getText().toString();
            }

            String selectedTimeLength = "60";

            for (int i = 0; i < radioGroup.getChildCount(); i++) {

                RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);

                String text = childAt.getText().toString();

                // Example: with selectedText equal to the third label, i is 2 and the result is
                // '180'; if no label matches, '60' stays.
                if (selectedText.equals(text)) {
                    int time = (i + 1) * 60;
                    selectedTimeLength = time + "";
                }
            }

            if (listener != null) {
                listener.onTimeSelected(selectedTimeLength);
            }

            dismiss();
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton childView = findViewById(checkedId);
            selectedText = childView.getText().toString();

        });

    }

    public final void initViews() {
        setContentView(R.layout.dialog_choose_record_time);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(com.landalia.res_shared.R.string.record_time_length);

        radioGroup = findViewById(R.id.rg_record_time);

        int childCount = radioGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
            String minute = getContext().getString(com.landalia.res_shared.R.string.minute);
            childAt.setText((i + 1) + minute);
        }


        yesView = findViewById(R.id.tv_yes);
        noView = findViewById(R.id.tv_no);

        bindListeners();

        SkinViewHelper.applySkin(findViewById(R.id.ll_choose_record_time));
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public void selectItem(int selectedIndex) {
        // selectedIndex must lie within the group's children; check() fires the change listener,
        // which also updates selectedText.
        int id = radioGroup.getChildAt(selectedIndex).getId();
        radioGroup.check(id);

    }


    public interface TimeSelectListener {
        void onTimeSelected(String timeLength);
    }

}
