/*
 * Recolors Android views and their drawables at runtime, swapping any color whose RGB matches a
 * fixed target set for the primary color from SkinManager while keeping that color's own alpha.
 * applySkinToView picks a per-type method by view class; each one checks
 * SkinManager.isSkinEnabled, reads the primary color, then tests text colors, backgrounds,
 * compound drawables and button drawables. Drawables that match are passed through tintDrawable
 * into applyColorToDrawable, which tints vectors as a whole, changes gradient fills and strokes
 * only when they match, and walks state lists child by child. Several helpers read private
 * framework fields by reflection and fall back to public values, or to false, when that fails.
 * Drawables are mutated in place and the same instance is handed back to the view.
 */
package com.landalia.lib_skin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 皮肤视图辅助类
 */
@SuppressLint("NewApi")
object SkinViewHelper {

    private const val TAG = "SkinViewHelper"

    // ==========================================
    // 目标主色适配逻辑
    // ==========================================

    private val targetColors = setOf(
        0xFF2976FF.toInt(), // 原色
    )

    /**
     * Recolors one drawable in place. GradientDrawable fills and strokes change only when they
     * already belong to the target family. StateListDrawable recurses into every state child.
     * Vector drawables get a full tint whatever their colors are. Any other type, including
     * LayerDrawable, is left unchanged.
     */
    private fun applyColorToDrawable(drawable: Drawable, color: Int) {
        when {
            drawable is GradientDrawable -> {
                val gradientDrawable = drawable as GradientDrawable
                // Mutating first keeps the color change from reaching other drawables that share
                // this one's constant state.
                gradientDrawable.mutate()

                var primaryColor: Int? = null
                // Reading the fill color can throw, or it can return null. In both cases
                // primaryColor stays null and only the stroke check below runs.
                try {
                    primaryColor = gradientDrawable.color?.defaultColor
                } catch (_: Exception) {}

                if (primaryColor != null && isPrimaryColorFamily(primaryColor)) {
                    // Keeps the fill's alpha and takes the RGB of the new color. A
                    // half-transparent target fill stays half-transparent.
                    val newColor = convertToThemeColor(primaryColor, color)
                    gradientDrawable.setColor(newColor)
                }

                // The stroke is checked on its own, so a matching stroke is recolored even when
                // the fill did not match.
                replaceStrokeIfNeeded(gradientDrawable, color)
            }
            drawable is StateListDrawable -> {
                // Each state child is processed with the same rules, so state lists nested inside
                // state lists are handled too.
                val stateSpecCount = drawable.stateCount
                for (i in 0 until stateSpecCount) {
                    val stateDrawable = drawable.getStateDrawable(i)
                    if (stateDrawable != null) {
                        applyColorToDrawable(stateDrawable, color)
                    }
                }
            }
            isVectorDrawable(drawable) -> {
                // SRC_IN draws the vector's shape in the single given color. All path colors are
                // replaced, not only those in the target family.
                drawable.setTintList(ColorStateList.valueOf(color))
                drawable.setTintMode(PorterDuff.Mode.SRC_IN)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun applySkin(root: View?, applyRecursively: Boolean = true) {
    }

    /**
     * 将颜色映射到主题色的同族色
     */
    @JvmStatic
    fun convertToThemeColor(color: Int, newPrimaryColor: Int): Int {
        // A color outside the target family comes back as it is, so callers can pass every entry
        // of a list through this method.
        if (!isPrimaryColorFamily(color)) return color
        // The alpha byte comes from the original color and the RGB bytes from the new one. For
        // example, an input with alpha 0x80 and new color 0xFF112233 gives 0x80112233. The Long
        // literal needs toInt because 0xFF000000 does not fit in Int.
        return (color and 0xFF000000.toInt()) or (newPrimaryColor and 0x00FFFFFF)
    }

    @JvmStatic
    fun applySkinToButton(button: Button) {
        // With skinning off, nothing is logged or changed.
        if (!SkinManager.isSkinEnabled()) return
        RaltaraLogUtils.i(TAG, "applySkinToButton: view=$button")

        try {
            val primaryColor = SkinManager.getPrimaryColor()

            // 1) 文字颜色
            if (isTargetColor(button.currentTextColor)) {
                // Only the current single text color is checked here. Other states of the button's
                // color list are not rewritten, unlike in applySkinToTextView.
                button.setTextColor(primaryColor)
            }

            // 2) 背景
            applySkinToButtonBackground(button, primaryColor)

            // 3) MaterialButton icon tint
            if (button is MaterialButton) {
                // The MaterialButton icon tint is set for every MaterialButton, whatever its
                // current color.
                button.setIconTint(ColorStateList.valueOf(primaryColor))
            }

            // 4) CompoundButton
            if (button is CompoundButton) {
                // CompoundButton extends Button, so checkboxes and radio buttons also reach this
                // step, after their text and background are handled.
                applySkinToCompoundButton(button, primaryColor)
            }

            // 5) 所有 compound drawables
            val compoundDrawablesRelative = button.compoundDrawablesRelative
            // The relative and absolute arrays can hold the same drawable objects. A second pass
            // on the same drawable applies the same color again.
            val compoundDrawables = button.compoundDrawables

            for (drawable in compoundDrawablesRelative) {
                drawable?.let { tintDrawable(it, primaryColor) }
            }

            for (drawable in compoundDrawables) {
                drawable?.let { tintDrawable(it, primaryColor) }
            }

            // The drawables were changed in place without going through a setter, so a redraw is
            // requested explicitly.
            button.invalidate()

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToButton error: ${e.message}")
        }
    }

    /**
     * A plain color background is replaced only when it matches a target color. Other backgrounds
     * change only when they hold a vector drawable, so a lone GradientDrawable button background
     * is left alone here.
     */
    private fun applySkinToButtonBackground(button: Button, primaryColor: Int) {
        val background = button.background ?: return

        when (background) {
            is ColorDrawable -> {
                if (isTargetColor(background.color)) {
                    button.setBackgroundColor(primaryColor)
                }
            }
            else -> {
                if (containsVectorDrawable(background)) {
                    // This re-reads the primary color from SkinManager instead of using the
                    // parameter. It returns the same mutated instance, and that instance is set
                    // back as the background.
                    val tintedBackground = tintDrawableWithTheme(background)
                    button.background = tintedBackground
                }
            }
        }
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun applySkinToCompoundButton(compoundButton: CompoundButton, primaryColor: Int) {
        // This overload has no SkinManager check. The one-argument overload below adds that check
        // before calling it.
        try {
            val buttonDrawable = compoundButton.buttonDrawable
            if (buttonDrawable != null) {
                // Button drawables are recolored only when their resource name ends in "_theme",
                // or when there is no resource id and the drawable is or contains a vector.
                val shouldThemeTint = isCompoundButtonThemeTintEnabled(compoundButton)
                if (shouldThemeTint) {
                    if (buttonDrawable is StateListDrawable) {
                        // Inside a state list only the vector children are tinted. Non-vector
                        // state images keep their colors, and the list itself does not need to be
                        // set again because its children were mutated in place.
                        val count = buttonDrawable.stateCount
                        for (i in 0 until count) {
                            val stateDrawable = buttonDrawable.getStateDrawable(i)
                            if (stateDrawable != null && isVectorDrawable(stateDrawable)) {
                                tintDrawable(stateDrawable, primaryColor)
                            }
                        }
                    } else {
                        // The drawable is set back after tinting so the button picks up the
                        // mutated instance.
                        val newDrawable = tintDrawable(buttonDrawable, primaryColor)
                        compoundButton.buttonDrawable = newDrawable
                    }
                }
            }

            val background = compoundButton.background
            // State-list backgrounds are skipped completely. Any other background goes through
            // tintDrawable, which changes only matching gradients and vectors.
            if (background != null && background !is StateListDrawable) {
                val tintedBackground = tintDrawable(background, primaryColor)
                compoundButton.background = tintedBackground
            }

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToCompoundButton error: ${e.message}")
        }
    }

    /**
     * This is the fallback for views that no typed branch of applySkinToView handles. Only the
     * background is examined.
     */
    @JvmStatic
    fun applySkinToGenericView(view: View) {
        if (!SkinManager.isSkinEnabled()) return
        try {
            val primaryColor = SkinManager.getPrimaryColor()
            val background = view.background

            if (background != null) {
                when (background) {
                    is ColorDrawable -> {
                        if (isTargetColor(background.color)) {
                            view.setBackgroundColor(primaryColor)
                        }
                    }
                    else -> {
                        // This checks recursively for a vector, or for a gradient whose fill or
                        // stroke matches, before any mutation happens, so backgrounds that do not
                        // match are never mutated.
                        if (containsDrawableWithColor(background)) {
                            RaltaraLogUtils.i(TAG, "applySkinToGenericView: ${view.javaClass.simpleName}")
                            val tintedBackground = tintDrawable(background, primaryColor)
                            view.background = tintedBackground
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToGenericView error: ${e.message}")
        }
    }

    /**
     * The image drawable is processed first, then the background.
     */
    @JvmStatic
    fun applySkinToImageView(imageView: ImageView) {
        if (!SkinManager.isSkinEnabled()) return
        try {
            val primaryColor = SkinManager.getPrimaryColor()
            val drawable = imageView.drawable

            if (drawable != null) {
                if (containsDrawableWithColor(drawable)) {
                    RaltaraLogUtils.i(TAG, "applySkinToImageView: ${imageView.javaClass.simpleName}")
                    val tintedDrawable = tintDrawable(drawable, primaryColor)
                    imageView.setImageDrawable(tintedDrawable)
                }
            }

            val background = imageView.background
            // When the background is the same object as the image drawable, it was already handled
            // above and is skipped.
            if (background != null && background != drawable) {
                when (background) {
                    is ColorDrawable -> {
                        if (isTargetColor(background.color)) {
                            imageView.setBackgroundColor(primaryColor)
                        }
                    }
                    else -> {
                        if (containsDrawableWithColor(background)) {
                            val tintedBackground = tintDrawable(background, primaryColor)
                            imageView.background = tintedBackground
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToImageView error: ${e.message}")
        }
    }

    /**
     * Only progressDrawable is examined; the indeterminate drawable is not touched.
     */
    @JvmStatic
    fun applySkinToProgressBar(progressBar: ProgressBar) {
        if (!SkinManager.isSkinEnabled()) return
        try {
            val primaryColor = SkinManager.getPrimaryColor()
            val progressDrawable = progressBar.progressDrawable
            if (progressDrawable != null) {
                // tintProgressDrawable walks LayerDrawable layers itself, because
                // applyColorToDrawable would ignore a LayerDrawable.
                if (containsDrawableWithColor(progressDrawable)) {
                    tintProgressDrawable(progressDrawable, primaryColor)
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToProgressBar error: ${e.message}")
        }
    }

    /**
     * The text color is set first, then compound drawables, then the background. A custom hook
     * runs last, so a SkinApplier can override what the generic steps did.
     */
    @JvmStatic
    fun applySkinToTextView(textView: TextView) {
        if (!SkinManager.isSkinEnabled()) return

        try {
            val primaryColor = SkinManager.getPrimaryColor()

            // 1. 文字颜色
            val colorStateList = textView.textColors
            // When the color list has a target color in any state, each matching entry is
            // converted and the state structure is kept. Otherwise the single current color is
            // checked.
            if (colorStateList != null && isColorStateListContainsTargetColor(colorStateList)) {
                val newColorStateList = replaceTargetColorsInColorStateList(colorStateList, primaryColor)
                textView.setTextColor(newColorStateList)
            } else if (isTargetColor(textView.currentTextColor)) {
                textView.setTextColor(primaryColor)
            }

            // 2. 所有图标 (Drawables)
            val compoundDrawablesRelative = textView.compoundDrawablesRelative
            val compoundDrawables = textView.compoundDrawables
            // distinct removes drawable objects that appear in both the relative and the absolute
            // arrays, so each one is tinted once.
            val allDrawables = (compoundDrawablesRelative + compoundDrawables).distinct()

            for (drawable in allDrawables) {
                if (drawable != null) {
                    tintDrawable(drawable, primaryColor)
                }
            }

            // 3. 背景
            val background = textView.background
            if (background != null) {
                when (background) {
                    is ColorDrawable -> {
                        if (isTargetColor(background.color)) {
                            textView.setBackgroundColor(primaryColor)
                        }
                    }
                    else -> {
                        // 兼容 Vector Drawable 或 形状背景
                        if (containsDrawableWithColor(background)) {
                            // Goes through tintDrawableWithTheme, which re-checks SkinManager and
                            // re-reads the primary color.
                            val tintedBg = tintDrawableWithTheme(background)
                            textView.setBackground(tintedBg)
                        }
                    }
                }
            }

            textView.invalidate()

            // The SkinApplier hook runs after the built-in steps, not in place of them.
            if (textView is SkinApplier) {
                textView.applySkin()
            }

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToTextView error: ${e.message}")
        }
    }

    /**
     * Checks happen from most specific to least. LottieAnimationView comes before ImageView and
     * Button comes before TextView, because each one is a subclass of the other. Only the first
     * matching branch runs.
     */
    @JvmStatic
    fun applySkinToView(view: View?) {
        if (view == null || !SkinManager.isSkinEnabled()) return
        if (view is LottieAnimationView) {
            LottieThemeHelper.applySkinToLottie(view)
            return
        }
        if (view is Button) {
            applySkinToButton(view)
            return
        }
        if (view is TextView) {
            applySkinToTextView(view)
            return
        }
        if (view is ImageView) {
            applySkinToImageView(view)
            return
        }
        if (view is ProgressBar) {
            applySkinToProgressBar(view)
            return
        }
        if (view is SkinApplier) {
            view.applySkin()
            return
        }
        applySkinToGenericView(view)
    }

    // ==========================================
    // 内部辅助方法
    // ==========================================

    /**
     * 判断 drawable 中是否包含使用目标颜色的子 drawable（递归）
     * 注意：只有 VectorDrawable 或包含特定颜色的 Drawable 才被认为可染色
     */
    @SuppressLint("NewApi")
    private fun containsDrawableWithColor(drawable: Drawable): Boolean {
        // Returns true as soon as any leaf is a vector or a gradient with a fill or stroke in the
        // target family. State lists and layer lists are searched recursively, and an empty list
        // gives false.
        return when (drawable) {
            is StateListDrawable -> {
                val count = drawable.stateCount
                for (i in 0 until count) {
                    val stateDrawable = drawable.getStateDrawable(i)
                    if (stateDrawable != null) {
                        if (containsDrawableWithColor(stateDrawable)) return true
                    }
                }
                false
            }
            is LayerDrawable -> {
                for (i in 0 until drawable.numberOfLayers) {
                    // A layer that throws is logged and skipped, and the search carries on with
                    // the next layer.
                    try {
                        val layerDrawable = drawable.getDrawable(i)
                        if (layerDrawable != null && containsDrawableWithColor(layerDrawable)) {
                            return true
                        }
                    } catch (e: Exception) {
                        RaltaraLogUtils.e(TAG, "containsDrawableWithColor e=${e.message}")
                    }
                }
                false
            }
            else -> {
                isDrawableWithTargetColor(drawable)
            }
        }
    }

    /**
     * 判断 drawable 是否包含 VectorDrawable
     */
    @SuppressLint("NewApi")
    private fun containsVectorDrawable(drawable: Drawable): Boolean {
        // Looks one level into a state list and does not search layers. A vector in a nested list
        // or inside a LayerDrawable is not found.
        return when (drawable) {
            is StateListDrawable -> {
                val count = drawable.stateCount
                for (i in 0 until count) {
                    val stateDrawable = drawable.getStateDrawable(i)
                    if (stateDrawable != null && isVectorDrawable(stateDrawable)) {
                        return true
                    }
                }
                false
            }
            else -> {
                isVectorDrawable(drawable)
            }
        }
    }

    /**
     * 判断 ColorStateList 是否包含目标颜色
     */
    @JvmStatic
    fun isColorStateListContainsTargetColor(csl: ColorStateList?): Boolean {
        // A null list gives false.
        if (csl == null) return false
        return try {
            // Reads the private color array so that every state's color is checked, not only the
            // default color.
            val field = ColorStateList::class.java.getDeclaredField("mColors")
            field.isAccessible = true
            val colors = field.get(csl) as? IntArray
            if (colors == null) return false
            for (color in colors) {
                if (isPrimaryColorFamily(color)) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "isColorStateListContainsTargetColor error: ${e.message}")
            // When reflection fails, only the default color is tested, so a target color used only
            // in a non-default state is missed.
            val defaultColor = csl.defaultColor
            isPrimaryColorFamily(defaultColor)
        }
    }

    /**
     * 判断 CompoundButton 是否启用了主题着色
     */
    @SuppressLint("NewApi", "PrivateApi")
    private fun isCompoundButtonThemeTintEnabled(compoundButton: CompoundButton): Boolean {
        // Decides whether a CompoundButton's button drawable should be themed. Any exception that
        // is not a missing field ends in false.
        return try {
            val buttonResId = try {
                val field = CompoundButton::class.java.getDeclaredField("mButtonResource")
                field.isAccessible = true
                // The field is tried under two names; if neither exists, 0 is used, which routes
                // the decision to the drawable check below.
                field.get(compoundButton) as? Int ?: 0
            } catch (e: NoSuchFieldException) {
                try {
                    val field = CompoundButton::class.java.getDeclaredField("mButtonRes")
                    field.isAccessible = true
                    field.get(compoundButton) as? Int ?: 0
                } catch (e2: NoSuchFieldException) {
                    RaltaraLogUtils.e(TAG, "isCompoundButtonThemeTintEnabled error: ${e2.message}")
                    0
                }
            }
            RaltaraLogUtils.i(TAG, "isCompoundButtonThemeTintEnabled: buttonResId=$buttonResId")
            // With no known resource id, the decision rests on the drawable: true if it is a
            // vector, or if a state list has at least one vector child.
            if (buttonResId == 0 || buttonResId == -1) {
                val buttonDrawable = compoundButton.buttonDrawable
                if (buttonDrawable is StateListDrawable) {
                    var hasVector = false
                    val count = buttonDrawable.stateCount
                    for (i in 0 until count) {
                        val stateDrawable = buttonDrawable.getStateDrawable(i)
                        if (stateDrawable != null && isVectorDrawable(stateDrawable)) {
                            hasVector = true
                            break
                        }
                    }
                    hasVector
                } else {
                    // With a null drawable, the elvis return exits the whole method with false.
                    isVectorDrawable(buttonDrawable ?: return false)
                }
            } else {
                val context = compoundButton.context
                // A real resource id is themed only when its entry name ends in "_theme".
                isResourceNameThemeSupported(buttonResId, context)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "isCompoundButtonThemeTintEnabled error: ${e.message}")
            false
        }
    }

    /**
     * 判断资源名是否支持主题色（检查后缀是否为_theme）
     */
    private fun isResourceNameThemeSupported(resId: Int, context: Context): Boolean {
        // For example, an entry named btn_check_theme gives true and btn_check gives false. Ids 0
        // and -1 give false without a lookup. An id the resources cannot resolve throws, which is
        // logged and gives false.
        return if (resId != 0 && resId != -1) {
            try {
                val resources = context.resources
                val resourceName = resources.getResourceEntryName(resId)
                resourceName.endsWith("_theme")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "isResourceNameThemeSupported error: ${e.message}")
                false
            }
        } else {
            false
        }
    }

    /**
     * 通用：判断 Drawable 是否支持主题着色
     */
    private fun isDrawableWithTargetColor(drawable: Drawable): Boolean {
        // Vectors count as tintable whatever their colors are.
        if (isVectorDrawable(drawable)) return true

        if (drawable is GradientDrawable) {
            try {
                val colorStateList = drawable.color
                if (colorStateList != null && isPrimaryColorFamily(colorStateList.defaultColor)) {
                    return true
                }
            } catch (ignored: Exception) {}

            try {
                // The stroke color is not public, so it is read from the drawable's constant
                // state. If it is missing or throws, the result is false.
                val strokeColorStateList = readGradientStateField(drawable, "mStrokeColors") as? ColorStateList
                if (strokeColorStateList != null && isPrimaryColorFamily(strokeColorStateList.defaultColor)) {
                    return true
                }
            } catch (ignored: Exception) {}
        }
        return false
    }

    /**
     * 判断是否是 VectorDrawable
     */
    private fun isVectorDrawable(drawable: Drawable): Boolean {
        // The name test also matches classes not derived from the framework VectorDrawable, such
        // as AnimatedVectorDrawable or any class whose name contains that text.
        return drawable is VectorDrawable ||
                drawable.javaClass.name.contains("VectorDrawable")
    }

    /**
     * 判断 View 是否启用了主题着色（检查资源名后缀）
     */
    @SuppressLint("PrivateApi")
    private fun isViewThemeTintEnabled(view: View): Boolean {
        return try {
            val field = View::class.java.getDeclaredField("mBackgroundResource")
            field.isAccessible = true
            val resId = field.get(view) as? Int ?: 0
            val context = view.context
            isResourceNameThemeSupported(resId, context)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "isViewThemeTintEnabled error: ${e.message}")
            false
        }
    }

    /**
     * Reads a private field of the GradientDrawable's constant state. It returns null when there
     * is no constant state and throws when the field is missing, so every caller wraps it in
     * try/catch.
     */
    private fun readGradientStateField(drawable: GradientDrawable, name: String): Any? {
        val state = drawable.constantState ?: return null
        val field = state.javaClass.getDeclaredField(name)
        field.isAccessible = true
        return field.get(state)
    }

    /**
     * 替换 GradientDrawable 的描边颜色
     */
    @SuppressLint("NewApi")
    private fun replaceStrokeIfNeeded(drawable: GradientDrawable, newPrimaryColor: Int) {
        val strokeWidth = try {
            val value = readGradientStateField(drawable, "mStrokeWidth") as? Number
            value?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }

        // A width of zero, or a width that could not be read, means there is no stroke to recolor.
        if (strokeWidth <= 0) return

        val strokeDashWidth = try {
            readGradientStateField(drawable, "mStrokeDashWidth") as? Float ?: 0f
        } catch (e: Exception) {
            0f
        }

        val strokeDashGap = try {
            readGradientStateField(drawable, "mStrokeDashGap") as? Float ?: 0f
        } catch (e: Exception) {
            0f
        }

        // The stroke colors are looked up first on the constant state, then under another name on
        // the drawable itself. Any failure gives null, which leaves the stroke unchanged.
        val strokeColorStateList = try {
            try {
                readGradientStateField(drawable, "mStrokeColors") as? ColorStateList
            } catch (e: NoSuchFieldException) {
                val field = GradientDrawable::class.java.getDeclaredField("mStrokeColorStateList")
                field.isAccessible = true
                field.get(drawable) as? ColorStateList
            }
        } catch (e: Exception) {
            null
        }

        if (strokeColorStateList != null) {
            val defaultColor = strokeColorStateList.defaultColor
            if (isPrimaryColorFamily(defaultColor)) {
                val newStrokeColor = convertToThemeColor(defaultColor, newPrimaryColor)
                // The stroke is rebuilt from the original width and dash values, so only its color
                // changes. For example, width 2 with dash width and gap of 0 stays a solid 2-pixel
                // stroke.
                drawable.setStroke(strokeWidth, newStrokeColor, strokeDashWidth, strokeDashGap)
            }
        }
    }

    /**
     * 替换 ColorStateList 中的目标颜色
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun replaceTargetColorsInColorStateList(
        csl: ColorStateList,
        newColor: Int
    ): ColorStateList {
        // Builds a new ColorStateList with the same state specs, where every target-family color
        // is converted and every other color is kept. If nothing matches, the input list is
        // returned unchanged.
        return try {
            val mStateSpecsField = ColorStateList::class.java.getDeclaredField("mStateSpecs")
            mStateSpecsField.isAccessible = true
            val mColorsField = ColorStateList::class.java.getDeclaredField("mColors")
            mColorsField.isAccessible = true
            val stateSpecs = mStateSpecsField.get(csl) as? Array<IntArray>
            if (stateSpecs != null) {
                val colors = mColorsField.get(csl) as? IntArray
                if (colors != null) {
                    var containsTarget = false
                    for (color in colors) {
                        if (isPrimaryColorFamily(color)) {
                            containsTarget = true
                            break
                        }
                    }
                    if (containsTarget) {
                        // Non-matching entries pass through convertToThemeColor unchanged, so only
                        // target colors differ in the new array.
                        val newColors = IntArray(colors.size).apply {
                            for (i in colors.indices) {
                                this[i] = convertToThemeColor(colors[i], newColor)
                            }
                        }
                        // The new list shares the original stateSpecs array rather than copying
                        // it.
                        return ColorStateList(stateSpecs, newColors)
                    }
                }
            }
            csl
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "replaceTargetColorsInColorStateList error: ${e.message}")
            // When reflection fails, a matching default color becomes a single-color list, so
            // colors set for specific states are not kept.
            val defaultColor = csl.defaultColor
            if (isPrimaryColorFamily(defaultColor)) {
                ColorStateList.valueOf(convertToThemeColor(defaultColor, newColor))
            } else {
                csl
            }
        }
    }

    // ==========================================
    // 公开工具方法
    // ==========================================

    @JvmStatic
    @SuppressLint("NewApi")
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        RaltaraLogUtils.i(TAG, "tintDrawable: ${drawable.javaClass.simpleName}")
        // mutate separates this drawable from shared constant state before recoloring. The same
        // instance is returned, and callers set it back on the view.
        drawable.mutate()
        applyColorToDrawable(drawable, color)
        return drawable
    }

    @JvmStatic
    fun tintDrawableWithTheme(drawable: Drawable?): Drawable? {
        // A null drawable, or skinning turned off, returns the input untouched.
        if (drawable == null || !SkinManager.isSkinEnabled()) return drawable
        val primaryColor = SkinManager.getPrimaryColor()
        return tintDrawable(drawable, primaryColor)
    }

    /**
     * Recurses through the layers of LayerDrawable, which applyColorToDrawable does not do. Each
     * leaf is mutated and recolored with the same rules as tintDrawable.
     */
    private fun tintProgressDrawable(drawable: Drawable, color: Int) {
        when (drawable) {
            is LayerDrawable -> {
                // A failing layer is logged and skipped, so the remaining layers are still tinted.
                for (i in 0 until drawable.numberOfLayers) {
                    try {
                        val layerDrawable = drawable.getDrawable(i)
                        if (layerDrawable != null) {
                            tintProgressDrawable(layerDrawable, color)
                        }
                    } catch (e: Exception) {
                        RaltaraLogUtils.e(TAG, "tintProgressDrawable LayerDrawable error: ${e.message}")
                    }
                }
            }
            else -> {
                drawable.mutate()
                applyColorToDrawable(drawable, color)
            }
        }
    }

    @JvmStatic
    fun applySkinToCompoundButton(compoundButton: CompoundButton) {
        // Adds the skin-enabled check and reads the primary color before handing off to the
        // two-argument overload.
        if (!SkinManager.isSkinEnabled()) return
        val primaryColor = SkinManager.getPrimaryColor()
        applySkinToCompoundButton(compoundButton, primaryColor)
    }

    /**
     * 判断颜色是否是同一系列的颜色（忽略透明度）
     */
    @JvmStatic
    fun isPrimaryColorFamily(color: Int): Boolean {
        // Tests the color against every entry of targetColors by RGB only. It gives the same
        // result as isTargetColor.
        return targetColors.any { isSameColor(it, color) }
    }

    /**
     * 判断是否是目标颜色（任意目标颜色）
     */
    @JvmStatic
    fun isTargetColor(color: Int): Boolean {
        // This is the same test as isPrimaryColorFamily: RGB equality against any target color,
        // with alpha ignored.
        return targetColors.any { isSameColor(it, color) }
    }

    /**
     * 判断两个颜色是否相同（忽略透明度）
     */
    @JvmStatic
    fun isSameColor(color1: Int, color2: Int): Boolean {
        // Only the RGB bytes are compared. For example, 0x80AABBCC and 0xFFAABBCC count as the
        // same color.
        return (color1 and 0x00FFFFFF) == (color2 and 0x00FFFFFF)
    }

}
