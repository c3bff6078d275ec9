/*
 * Drives an input dialog drawn inside an existing layout view rather than its own window. Callers
 * set the title, button texts and callbacks, then call bindView, which copies those texts into the
 * views, wires the buttons and calls show. show and hide set the visible flag at once and animate
 * the dialog_input panel: the soft keyboard opens after the show animation, and the root view is
 * hidden after the hide animation. A callback, when set, replaces the default hide, so the caller
 * must call hide itself.
 */
package app.nordarel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.prinodex.impl_main.R;

public class InputDialog2 {
    public Context context;
    public String title;
    public String confirmText;
    public String cancelText;
    public ConfirmCallback confirmCallback;
    public CancelCallback cancelCallback;
    public EditText inputEdit;
    /**
     * Set before the animations run, so isVisible and onBackgroundClick already see the new state
     * while the show or hide animation plays.
     */
    public boolean visible = false;

    public InputDialog2(Context context) {
        this.context = context;
    }

    /**
     * Needs bindView to have run first, because inputEdit is only assigned there; before that this
     * and setHint throw a NullPointerException.
     */
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public void setHint(int stringId){
        inputEdit.setHint(stringId);
    }

    /**
     * Does nothing while hidden, so repeated background taps don't restart the hide animation.
     */
    public void onBackgroundClick(View view) {
        if (visible) {
            hide(view);

        }
    }

    public interface CancelCallback {
        void onCancel();
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public boolean isVisible() {
        return visible;
    }

    public void bindView(View view) {
        // Consumes every touch on the root view so taps on the dialog's backdrop don't reach views
        // underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView confirmText = (TextView) view.findViewById(R.id.button1_text);
        TextView cancelText = (TextView) view.findViewById(R.id.button2_text);
        inputEdit = (EditText) view.findViewById(R.id.input1);
        // Clears the field on every bind so getInputText starts empty.
        inputEdit.setText("");
        inputEdit.requestFocus();
        // Title and button texts are copied only here, so setTitle, setConfirmText and
        // setCancelText must be called before bindView.
        titleText.setText(title);
        confirmText.setText(this.confirmText);
        cancelText.setText(this.cancelText);
        confirmText.setOnClickListener(v -> {
            // The keyboard is hidden before the callback or default hide runs, so it is already
            // down when the caller reacts.
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            } else {
                hide(view);

            }
        });
        cancelText.setOnClickListener(v -> {
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (cancelCallback == null) {
                hide(view);

            } else
                cancelCallback.onCancel();
        });
        show(view);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final void show(View view) {
        visible = true;
        view.setVisibility(View.VISIBLE);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_input);
        layout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, com.landalia.res_shared.R.anim.scale_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //open the soft keyboard once the animation has ended
                InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it opens the keyboard here as long
                // as the keyboard was down when the animation ended.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);

    }

    public final void hide(View view) {
        visible = false;
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_input);
        layout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, com.landalia.res_shared.R.anim.scale_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are set to GONE only after the scale-out animation finishes, so the
                // animation stays visible while it plays.
                layout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }

}
