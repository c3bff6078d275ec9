/*
 * Builds a common dialog from a CommDialogConfig: an optional title, one body (text, input field
 * or custom binding) and a list of action buttons. The init block sets the window to full width,
 * wrap-content height and a dimmed backdrop, then calls initView to fill the inflated layout.
 * ActionAdapter is shared between the body and the buttons: input text is pushed into it on every
 * change, and its item clicks decide whether the dialog dismisses. Property order matters because
 * initView runs from init.
 */
package com.peldania.lib_widget.dialog.comm_dialog

import android.content.Context
import androidx.databinding.ViewDataBinding
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldania.lib_utils.ktx.showKeyBoard
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.databinding.GwJalvovelWidgetDialogCommBinding
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog
import com.peldania.lib_widget.dialog.comm_dialog.adapter.ActionAdapter
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogConfig
import com.peldania.lib_widget.dialog.comm_dialog.entity.CustomContent
import com.peldania.lib_widget.dialog.comm_dialog.entity.InputContent
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.layoutmanager.NonScrollableGridLayoutManager
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils

class CommDialog(context: Context, private val config: CommDialogConfig) :
    BaseDialog(context, R.style.commonDialog) {

    /**
     * Inflated with the dialog's own layoutInflater while the property is initialised, so it
     * exists before init calls setContentView.
     */
    private val binding = GwJalvovelWidgetDialogCommBinding.inflate(layoutInflater)

    /**
     * Shows only the views the config asks for; the rest stay in their layout default state.
     */
    private fun initView(binding: GwJalvovelWidgetDialogCommBinding) {
        config.title?.apply {
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = this
        }

        config.content.apply {
            when (this) {
                is TextContent -> {
                    binding.tvContent.isVisible = true
                    binding.tvContent.text = text
                    // With a title, the text is start-aligned. Without one, it starts centred and
                    // is only re-aligned once its line count is known.
                    if (config.title != null) {
                        binding.tvContent.gravity = Gravity.START
                    } else {
                        binding.tvContent.gravity = Gravity.CENTER
                        //延迟判断文本内容行数
                        OneShotPreDrawListener.add(binding.tvContent) {
                            if (binding.tvContent.lineCount > 1) {
                                binding.tvContent.gravity = Gravity.START
                                //调整弹框高度
                                binding.root.post {
                                    val layoutParams = binding.root.layoutParams
                                    layoutParams.height = binding.root.measuredHeight
                                    binding.root.layoutParams = layoutParams
                                }
                            }
                        }
                    }
                }
                is InputContent -> {
                    binding.llInput.isVisible = true
                    // True gives plain text, false gives a password field, and null keeps the
                    // input type from the layout.
                    this.isShowContent?.apply {
                        binding.etInput.inputType = if (this) {
                            InputType.TYPE_CLASS_TEXT
                        } else {
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                    }
                    this.text?.apply {
                        binding.etInput.setText(this)
                    }
                    this.hint?.apply {
                        binding.etInput.hint = this
                    }

                    // The keyboard is shown 300 ms later, not at once. The cursor is moved to the
                    // end of any preset text.
                    if(this.autoFocus) {
                        binding.etInput.postDelayed(Runnable {
                            showKeyBoard(binding.etInput)
                        },300)
                        this.text?.apply {
                            binding.etInput.setSelection(this.length)
                        }
                    }

                    binding.etInput.addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // On overflow, the text is cut to maxLength and onOverLimit fires.
                            // setText then re-enters this method with the cut text, and that pass
                            // notifies the adapter and onTextChange. The outer call returns so
                            // they are not notified twice. For example, with maxLength 10, pasting
                            // 12 characters keeps the first 10 and reports them once.
                            override fun afterTextChanged(s: Editable?) {
                                binding.ibClear.visible(
                                    isShowClear && binding.etInput.text.toString().isNotEmpty()
                                )
                                maxLength?.apply {
                                    if(s.toString().length > this) {
                                        RaltaraLogUtils.i(TAG ,"length over maxLength ${this}")
                                        val text = s.toString().substring(0, this)
                                        onOverLimit?.invoke()
                                        binding.etInput.setText(text)
                                        binding.etInput.setSelection(text.length)
                                        return
                                    }
                                }
                                adapter.onInputTextChange.invoke(binding.etInput.text.toString())
                                onTextChange?.invoke(binding.etInput.text.toString())
                            }
                        })

                    // Clearing goes through setText, so the watcher runs and hides the clear
                    // button.
                    binding.ibClear.setOnClickListener {
                        binding.etInput.setText("")
                    }


                    // The preset text was set before the watcher was added, so the adapter is
                    // given the starting value here.
                    adapter.onInputTextChange.invoke(text ?: "")
                }
                is CustomContent<*> -> with(this as CustomContent<ViewDataBinding>) {
                    binding.flCustom.isVisible = true
                    binding.flCustom.addView(this.binding.root)
                    this.initView?.invoke(this.binding)
                    this.initData?.invoke(this.binding)
                }
            }
        }

        // Exactly two actions sit side by side in two columns. Any other count, including zero or
        // one, is laid out as a vertical list.
        if (config.actions.size == 2) {
            //两个按钮时分两列显示
            binding.rvActions.layoutManager = NonScrollableGridLayoutManager(context, 2)
        } else {
            binding.rvActions.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // onClick always runs first. The last action dismisses only when its conformAutoHide is
        // set, and every other action always dismisses.
        adapter.onItemClick { position, bean ->
            bean.onClick?.invoke()
            if(position.toInt() == adapter.getData().size -1) {
                //最后一个
                if(bean.conformAutoHide) {
                    dismiss()
                }
            }else {
                dismiss()
            }
        }
        binding.rvActions.adapter = adapter
        adapter.updateData(config.actions, false)
    }

    /**
     * Must be declared above the init block. Kotlin initialises properties in declaration order,
     * and initView uses the adapter, so moving it lower would leave it uninitialised.
     */
    private val adapter = ActionAdapter()

    init {
        setContentView(binding.root)
        val layoutParam = WindowManager.LayoutParams()
        // The existing window attributes are copied first, so the theme's other settings survive
        // the overrides below.
        window?.attributes?.let { layoutParam.copyFrom(it) }
        layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Falls back to the bottom of the screen when the config gives no location.
        layoutParam.gravity = config.location ?: Gravity.BOTTOM
        layoutParam.dimAmount = 0.3f
        window?.attributes = layoutParam
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(config.cancelable)
        // Runs last, after the content view and window settings are in place.
        initView(binding)
    }

    companion object {
        private const val TAG = "CommDialog"
    }
}
