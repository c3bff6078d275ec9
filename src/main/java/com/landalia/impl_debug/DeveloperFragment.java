/*
 * Shows the developer menu. onCreateView inflates the layout, binds six views and registers the
 * fragment as the click listener of each. onClick routes by view id: the back view finishes the
 * host activity, four entries open the detail screen, and the remaining one opens the auto-update
 * screen. The last two routes pass the clicked row's text as the "title" argument.
 */
package com.landalia.impl_debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.widget_arrow_text_view.ArrowTextView;

public class DeveloperFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "DeveloperFragment";

    /**
     * Filled by initView from the inflated layout; null until onCreateView has run.
     */
    private TextView back_tv;
    private ArrowTextView log_list_tv, crash_list_tv, environment_set_tv, log_set_tv, auto_update_tv;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RaltaraLogUtils.i(TAG, "onCreateView");
        View view = inflater.inflate(R_2.layout.fragment_developer, container, false);
        // Order matters: initData attaches listeners to the fields that initView assigns, so
        // swapping the two calls would dereference null fields.
        initView(view);
        initData();
        return view;
    }


    private void initData() {
        back_tv.setOnClickListener(this);
        log_list_tv.setOnClickListener(this);
        crash_list_tv.setOnClickListener(this);
        environment_set_tv.setOnClickListener(this);
        log_set_tv.setOnClickListener(this);
        auto_update_tv.setOnClickListener(this);
        // 确保log落地
        RaltaraLogUtils.flushLogFile(true);
    }

    private void initView(View view) {
        back_tv = view.findViewById(R_2.id.back_tv);
        log_list_tv = view.findViewById(R_2.id.log_list_tv);
        crash_list_tv = view.findViewById(R_2.id.crash_list_tv);
        environment_set_tv = view.findViewById(R_2.id.environment_set_tv);
        log_set_tv = view.findViewById(R_2.id.log_set_tv);
        auto_update_tv = view.findViewById(R_2.id.auto_update_tv);
    }

    @Override
    public void onClick(View v) {
        // R_2.id fields are not final, so they cannot be switch case labels; the ids are compared
        // in an if chain instead.
        int id = v.getId();
        if (R_2.id.back_tv == id) {
            RaltaraLogUtils.i(TAG, "onClick back");
            // Finishing the host activity closes the whole developer flow rather than stepping
            // back one fragment.
            getActivity().finish();
        } else if (R_2.id.log_list_tv == id || R_2.id.crash_list_tv == id || R_2.id.environment_set_tv == id
                || R_2.id.log_set_tv == id) {
            try {
                // The cast requires an ArrowTextView; a ClassCastException or a navigation failure
                // is caught below and only logged.
                ArrowTextView arrowTextView = (ArrowTextView) v;
                RaltaraLogUtils.i(TAG, "onClick：" + arrowTextView.getText());
                // For example, tapping log_list_tv navigates to the detail destination with that
                // row's label as its "title" argument.
                Navigation.findNavController(v).navigate(DeveloperFragmentDirections.actionDeveloperFragmentToDeveloperDetailFragment()
                        .setTitle(arrowTextView.getText()));
            } catch (Exception e) {
                e.printStackTrace();
                RaltaraLogUtils.e(TAG, "onClick Error");
            }
        } else {
            try {
                ArrowTextView arrowTextView = (ArrowTextView) v;
                RaltaraLogUtils.i(TAG, "onClick：" + arrowTextView.getText());
                Navigation.findNavController(v).navigate(DeveloperFragmentDirections.actionDeveloperFragmentToAutoUpdateFragment().setTitle(arrowTextView.getText()));
            } catch (Exception e) {
                e.printStackTrace();
                RaltaraLogUtils.e(TAG, "onClick Error");
            }
        }
    }
}
