/*
 * A LayoutInflater.Factory2 that swaps selected widgets for their ThemeTint subclasses while a
 * layout is inflated. Each tag goes first to the wrapped factory, if any. A view it returns may be
 * replaced by a ThemeTint instance built from the same attributes. When it returns null, the tag
 * name is matched against a fixed list. Returning null leaves creation to LayoutInflater's own
 * path. The themeTint attribute decides the swap for every type except plain TextView, which is
 * always replaced.
 */
package com.landalia.lib_skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 自定义 LayoutInflater.Factory2
 * 用于拦截 ImageView、ImageButton、CheckBox、RadioButton、TextView、LottieAnimationView 的创建
 * 返回支持皮肤更换的版本（ThemeTintImageView、ThemeTintImageButton、ThemeTintCheckBox、
 * ThemeTintRadioButton、ThemeTintTextView、ThemeTintLottieAnimationView）
 *
 * 设置后通过 LayoutInflater.Factory2 拦截视图创建，检测 app:themeTint="true" 属性后
 * 替换为 ThemeTintView 子类；TextView 不检测该属性，始终替换为 ThemeTintTextView。
 *
 * 使用方式：
 * ```kotlin
 * // 在 Activity 加载布局之前设置
 * val inflater = layoutInflater
 * inflater.factory2 = ThemeImageViewFactory(inflater.factory2)
 * ```
 */
class ThemeImageViewFactory(
    private val originalFactory: LayoutInflater.Factory2? = null
) : LayoutInflater.Factory2 {

    companion object {
        private const val TAG = "ThemeImageViewFactory"
    }

    /**
     * The three-argument variant delegates with a null parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Logs every tag inflated, not just the replaced ones.
        RaltaraLogUtils.i(TAG, "onCreateView: $name")
        // 先尝试从原始Factory获取视图（如果有）
        var view = originalFactory?.onCreateView(parent, name, context, attrs)

        // 如果原始Factory已创建视图，判断是否需要升级为 ThemeTint 版本
        if (view != null) {
            // The replacement is a new instance built from the attributes, so anything the wrapped
            // factory set on its view beyond the attributes is dropped.
            val themeTintView = createThemeTintViewFromExisting(view, context, attrs)
            if (themeTintView != null) {
                view = themeTintView
            }
        }

        // 如果视图还是null，从标签名创建
        return view ?: createViewFromTag(context, name, attrs)
    }

    /**
     * 检查属性中是否启用了主题着色
     */
    private fun isThemeTintEnabled(context: Context, attrs: AttributeSet): Boolean {
        return try {
            // Any failure reading the attribute is treated as false, so inflation goes on with the
            // stock view.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinViewHelper)
            try {
                typedArray.getBoolean(R.styleable.SkinViewHelper_themeTint, false)
            } finally {
                // Recycled in finally so the TypedArray is released even if getBoolean throws.
                typedArray.recycle()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "isThemeTintEnabled error: ${e.message}")
            false
        }
    }

    /**
     * 从已有视图创建 ThemeTint 版本（兼容已有原始 Factory 的场景）
     * 除 TextView 外，仅当布局中标记了 app:themeTint="true" 时才替换；
     * TextView 仅在其类恰为 TextView 或 AppCompatTextView 时替换
     */
    private fun createThemeTintViewFromExisting(view: View, context: Context, attrs: AttributeSet): View? {
        // Branch order matters. LottieAnimationView and ImageButton are ImageView subclasses, and
        // CheckBox and RadioButton are TextView subclasses, so the specific checks must come
        // before the ImageView and TextView ones.
        return when (view) {
            is LottieAnimationView -> {
                if (isThemeTintEnabled(context, attrs)) {
                    ThemeTintLottieAnimationView(context, attrs)
                } else {
                    null
                }
            }
            is ImageButton, is AppCompatImageButton -> {
                if (isThemeTintEnabled(context, attrs)) {
                    ThemeTintImageButton(context, attrs)
                } else {
                    null
                }
            }
            is ImageView -> {
                if (isThemeTintEnabled(context, attrs)) {
                    ThemeTintImageView(context, attrs)
                } else {
                    null
                }
            }
            is RadioButton -> {
                if (isThemeTintEnabled(context, attrs)) {
                    ThemeTintRadioButton(context, attrs)
                } else {
                    null
                }
            }
            is CheckBox -> {
                if (isThemeTintEnabled(context, attrs)) {
                    ThemeTintCheckBox(context, attrs)
                } else {
                    null
                }
            }
            is TextView -> {
                // Matching the exact class keeps subclasses such as Button or EditText, which are
                // also TextViews, as the wrapped factory built them.
                when (view::class) {
                    TextView::class, AppCompatTextView::class -> {
                        // No themeTint check here: every plain or AppCompat TextView becomes a
                        // ThemeTintTextView.
                        ThemeTintTextView(context, attrs)
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * 从标签名创建支持皮肤更换的视图
     * 支持短类名、android.widget 全限定名、AppCompat 类名以及 LottieAnimationView
     */
    private fun createViewFromTag(context: Context, name: String, attrs: AttributeSet): View? {
        // name is the raw XML tag. Tags not listed, such as Button or layouts, return null and
        // inflate normally. LottieAnimationView is matched only by its fully qualified name.
        return try {
            when (name) {
                // Lottie（全限定名，由布局显式声明时触发）
                "com.airbnb.lottie.LottieAnimationView" -> {
                    if (isThemeTintEnabled(context, attrs)) {
                        ThemeTintLottieAnimationView(context, attrs)
                    } else {
                        null
                    }
                }

                // TextView（不检测 themeTint 属性）
                "TextView", "android.widget.TextView",
                "androidx.appcompat.widget.AppCompatTextView" -> ThemeTintTextView(context, attrs)

                // ImageView
                "ImageView", "android.widget.ImageView",
                "androidx.appcompat.widget.AppCompatImageView" -> {
                    if (isThemeTintEnabled(context, attrs)) {
                        ThemeTintImageView(context, attrs)
                    } else {
                        null
                    }
                }

                // ImageButton
                "ImageButton", "android.widget.ImageButton",
                "androidx.appcompat.widget.AppCompatImageButton" -> {
                    if (isThemeTintEnabled(context, attrs)) {
                        ThemeTintImageButton(context, attrs)
                    } else {
                        null
                    }
                }

                // CheckBox
                "CheckBox", "android.widget.CheckBox",
                "androidx.appcompat.widget.AppCompatCheckBox" -> {
                    if (isThemeTintEnabled(context, attrs)) {
                        ThemeTintCheckBox(context, attrs)
                    } else {
                        null
                    }
                }

                // RadioButton
                "RadioButton", "android.widget.RadioButton",
                "androidx.appcompat.widget.AppCompatRadioButton" -> {
                    if (isThemeTintEnabled(context, attrs)) {
                        ThemeTintRadioButton(context, attrs)
                    } else {
                        null
                    }
                }

                else -> null
            }
        } catch (e: Exception) {
            // Constructor failures are logged and turned into null, so the inflater falls back to
            // the stock widget.
            RaltaraLogUtils.e(TAG, "createViewFromTag error: ${e.message}")
            null
        }
    }
}
