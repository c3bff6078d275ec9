/*
 * Shows toasts built from a custom layout through one shared static toast, reusing it between
 * calls and changing only its text. Each show method logs the message and passes it to
 * ToastCallbackManager listeners. It then creates the shared toast or cancels and updates it,
 * wraps the toast's internal handler through hook, and shows it. The hook uses reflected Toast
 * fields that are resolved once in the static initializer. SafelyHandlerWrapper then catches
 * exceptions raised while the toast's messages are dispatched, and errors in a show method are
 * logged rather than rethrown.
 */
package com.landalia.base_utils.ui.toast_utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.raltara.loglibs.RaltaraLogUtils;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class T {

    private static final String TAG = "T";

    /**
     * One toast is shared by every show method, so later calls cancel it and change its text
     * instead of building a new one.
     */
    private static Toast toastCompat;
    /**
     * Holds the layout last used by showShort(CharSequence) to build the shared toast, and is 0
     * until that method runs. Only that method compares against it.
     */
    private static int mResId;

    private static Field sFieldTN;
    private static Field sFieldTNHandler;

    static {
        // Looks up the toast's mTN field and that object's mHandler field once. If a lookup fails,
        // the fields not yet set stay null, so later hook calls fail inside their own try and the
        // toast is shown without the wrapper.
        try {
            sFieldTN = Toast.class.getDeclaredField("mTN");
            sFieldTN.setAccessible(true);
            sFieldTNHandler = sFieldTN.getType().getDeclaredField("mHandler");
            sFieldTNHandler.setAccessible(true);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "<clinit>, hook failed", e);
            e.printStackTrace();
        }
    }

    private static View getToastView(@NotNull Context ctx, @LayoutRes int layoutId) {
        // Inflates with the application context and a null parent, so the view is not attached to
        // any container.
        return LayoutInflater.from(ctx.getApplicationContext()).inflate(layoutId,null);
    }

    private static void hook(Toast toast) {
        try {
            Object tn = sFieldTN.get(toast);
            Handler originHandler = (Handler) sFieldTNHandler.get(tn);
            // The shared toast was already wrapped on an earlier show, so returning here keeps
            // wrappers from nesting on every call.
            if (originHandler instanceof SafelyHandlerWrapper) {
                return;
            }
            sFieldTNHandler.set(tn, new SafelyHandlerWrapper(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sits in the toast's TN object in place of its original handler. dispatchMessage runs the
     * normal dispatch, which ends in handleMessage forwarding to the original handler, and any
     * exception thrown there is printed and dropped.
     */
    public static class SafelyHandlerWrapper extends Handler {

        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }
    }

    /**
    *   弹出自定义layout样式的空白
    */

    public static void show(@NotNull Context context, @LayoutRes int layout ,CharSequence text, int duration) {
        try {
            RaltaraLogUtils.i(TAG, "show(..), message = " + text + ", duration = " + duration);
            if (text != null) {
                // Listeners hear the message before the toast is shown. A null text skips them but
                // is still passed to the toast.
                ToastCallbackManager.call(text.toString());
            }
            if (toastCompat == null) {
                // The layout and duration take effect only here, when the shared toast is first
                // built. Later calls keep both and change only the text.
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), text, duration);
            } else {
                // Cancelling first hides the previous message before the updated toast is shown
                // again.
                toastCompat.cancel();
                toastCompat.setText(text);
            }
            // The toast is hooked on every show because it may have been created in this same
            // call. hook returns early when the wrapper is already in place.
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show error msg:" + e.getMessage());
        }
    }

    public static void showLong(@NotNull Context context, @LayoutRes int layout ,CharSequence text) {
        try {
            RaltaraLogUtils.i(TAG, "showLong(..), message = " + text);
            if (text != null) {
                ToastCallbackManager.call(text.toString());
            }
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), text, Toast.LENGTH_LONG);
            } else {
                toastCompat.cancel();
                toastCompat.setText(text);
            }
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show long error msg:" + e.getMessage());
        }
    }

    public static void showShort(@NotNull Context context, @LayoutRes int layout ,CharSequence text) {
        try {
            RaltaraLogUtils.i(TAG, "showShort(..), message = " + text);
            if (text != null) {
                ToastCallbackManager.call(text.toString());
            }
            // Unlike the other methods, a different layout id forces a new toast: the old one is
            // cancelled and replaced, and mResId records the new layout. For example, layout A
            // then B rebuilds the toast, while B then B reuses it.
            if (toastCompat == null || layout != mResId) {
                if (toastCompat != null) {
                    toastCompat.cancel();
                }
                mResId = layout;
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), text, Toast.LENGTH_SHORT);
            } else {
                toastCompat.cancel();
                toastCompat.setText(text);
            }
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show short error:" + e.getMessage());
        }
    }

//    ================================   如下使用 @StringRes 获取 string.xml中的字段    ======================//

    /**
    *
    *   弹出自定义layout样式
    */

    public static void show(@NotNull Context context, @LayoutRes int layout ,int resId, int duration) {
        try {
            // getString throws for an unknown id and the catch below logs it, so the listeners are
            // not called and nothing is shown.
            String text = context.getString(resId);
            RaltaraLogUtils.i(TAG, "show(..), message = " + resId + "(string: " + text + "), duration = " + duration);
            ToastCallbackManager.call(text);
            if (toastCompat == null) {
                // The toast is built from the resource id itself; the looked-up string is used
                // only for logging and listeners.
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), resId, duration);
            } else {
                toastCompat.cancel();
                toastCompat.setText(resId);
            }
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show error:" + e.getMessage());
        }
    }

    public static void showLong(@NotNull Context context,@LayoutRes int layout ,int resId) {
        try {
            String text = context.getString(resId);
            RaltaraLogUtils.i(TAG, "showLong(..), message = " + resId + "(string: " + text + ")");
            ToastCallbackManager.call(text);
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), resId, Toast.LENGTH_LONG);
            } else {
                toastCompat.cancel();
                toastCompat.setText(resId);
            }
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show long error:" + e.getMessage());
        }
    }

    public static void showShort(@NotNull Context context,@LayoutRes int layout , @StringRes int resId) {
        try {
            String text = context.getString(resId);
            RaltaraLogUtils.i(TAG, "showShort(..), message = " + resId + "(string: " + text + ")");
            ToastCallbackManager.call(text);
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(context.getApplicationContext(), getToastView(context,layout), resId, Toast.LENGTH_SHORT);
            } else {
                toastCompat.cancel();
                toastCompat.setText(resId);
            }
            hook(toastCompat);
            toastCompat.show();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "show short error msg:" + e.getMessage());
        }
    }

  }
