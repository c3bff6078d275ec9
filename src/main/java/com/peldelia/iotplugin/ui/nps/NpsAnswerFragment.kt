/*
 * Shows one survey question page, collects its answer and moves the survey on. The host hands in
 * the question with setNpsInfoEntity. After recreation it comes back from the saved state.
 * onViewCreated then builds the option list, wires the listeners, sets the progress and button
 * text, and lets fillUIData choose which widgets show for the question type ("option", "star",
 * "essay" or "multioption"). Answers live in three places: the isSelect flags in the adapter's
 * list, inputAnswer from the text field and ratingBarAnswer from the stars. choiceChange keeps the
 * next button's look in step with them. On a click, isNext checks them again, then the page's
 * answers go to npsListener. Then either the next question is asked for or, on the last page, the
 * whole survey is submitted through MainEventModel, and the result comes back in
 * submitQuestionnaireStatus.
 */
package com.peldelia.iotplugin.ui.nps

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsAnswerBinding
import com.peldelia.iotplugin.entity.QuestionAnswers
import com.peldelia.iotplugin.entity.QuestionInfoEntity
import com.peldelia.iotplugin.entity.QuestionOptionsEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.MainEventModel
import com.peldelia.iotplugin.ui.widget.FilterEditText

/**
 * Keeps a no-argument constructor so the fragment manager can recreate the page. The question
 * entity must be set before the view is created, or come back from saved state.
 */
class NpsAnswerFragment() : BasicFragment<XtPluginFragmentNpsAnswerBinding>() {

    /** Given by the survey screen; a page the fragment manager recreates takes it in onAttach. */
    lateinit var npsListener: OnNpsListener

    /**
     * Sets the listener before onAttach, so onAttach leaves it as given.
     */
    constructor(npsListener: OnNpsListener) : this() {
        this.npsListener = npsListener
    }

    /**
     * Page number read from the arguments (0 when the key is absent). It is shown in the title and
     * progress, and the page is the last one when it equals totalPos.
     */
    private var currentPos = 0

    private var totalPos = 0

    private var npsInfoEntity: QuestionInfoEntity? = null

    /**
     * Set in onViewCreated and never cleared, so fillUIData does nothing until the view and
     * adapter exist.
     */
    private var isCreate = false

    private lateinit var rvNpAdapter: RvNpAdapter

    /**
     * Scoped to this fragment and created only on first use, which happens when the last page
     * submits.
     */
    private val mainModel by lazy { ViewModelProvider(this).get(MainEventModel::class.java) }

    /**
     * Kept in sync with the text field by onTextChange. It is the answer for "essay" questions and
     * the feedback text for a selected "multioption" option whose feedback_flag is "true".
     */
    var inputAnswer = ""

    /**
     * Star count as text, e.g. "4". It stays empty until the rating bar reports a change that
     * passes the options-size check.
     */
    private var ratingBarAnswer = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the hosting activity to be NpsActivity.
        if (!::npsListener.isInitialized) npsListener = (context as NpsActivity).onQuestionListener
        arguments?.let { mBundle ->
            currentPos = mBundle.getInt("QUESTION_POS")
            totalPos = mBundle.getInt("QUESTION_TOTAL_POS")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated page gets back the question it showed.
        savedInstanceState?.let { npsInfoEntity = it.getSerializable("QUESTION_INFO") as? QuestionInfoEntity }
        isCreate = true
        rvNpAdapter = RvNpAdapter(context, this)
        viewBinding.idRecycleView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.idRecycleView.adapter = rvNpAdapter
        // Order matters: the adapter is created first because choiceChange reads its list, and the
        // listeners are registered before init clears the text field.
        initEvent()
        init()
        fillUIData()
    }

    private fun fillUIData() {
        if (!isCreate) {
            RaltaraLogUtils.d(logTag, "not resumed")
            return
        }
        // Sets the button state before the type-specific widgets are switched.
        choiceChange()
        // 赋值题目
        val questionTitle: String = currentPos.toString() + "、" + BasicTools.replaceNullAndString(
            npsInfoEntity?.question
        )
        // For example, page 3 gives "3、" followed by the question text.
        viewBinding.idTitleTv.text = questionTitle

        // true 显示小星星
        if ("true" == npsInfoEntity?.required) {
            val drawable = context?.let {
                ContextCompat.getDrawable(
                    it, R_2.drawable.ic_star_light
                )
            }
            //这一步必须要做,否则不会显示.
            drawable?.setBounds(0, 0, 50, 50)
            drawable?.let { viewBinding.idTitleTv.setCompoundDrawables(null, null, it, null) }
        }
        // A type outside these four leaves every container as the layout defines it. "essay" hides
        // the whole content layout, so the list's own visibility does not matter there.
        when (npsInfoEntity?.type) {
            "option" -> {
                viewBinding.idContentLayout.visibility = View.VISIBLE
                viewBinding.idRatingBarLayout.visibility = View.GONE
                viewBinding.idInputEtLayout.visibility = View.GONE
                viewBinding.idRecycleView.visibility = View.VISIBLE
                rvNpAdapter.setItemView(1)
            }
            "star" -> {
                viewBinding.idContentLayout.visibility = View.VISIBLE
                viewBinding.idRatingBarLayout.visibility = View.VISIBLE
                viewBinding.idInputEtLayout.visibility = View.GONE
                viewBinding.idRecycleView.visibility = View.GONE
            }
            "essay" -> {
                viewBinding.idContentLayout.visibility = View.GONE
                viewBinding.idRatingBarLayout.visibility = View.GONE
                viewBinding.idInputEtLayout.visibility = View.VISIBLE
            }
            "multioption" -> {
                viewBinding.idContentLayout.visibility = View.VISIBLE
                viewBinding.idRatingBarLayout.visibility = View.GONE
                viewBinding.idInputEtLayout.visibility = View.GONE
                viewBinding.idRecycleView.visibility = View.VISIBLE
                rvNpAdapter.setItemView(2)
            }
        }

        // Without options the adapter is not updated. "star" questions need options too, because
        // the rating listener caps the accepted rating by their count.
        val options: List<QuestionOptionsEntity> = npsInfoEntity?.options ?: ArrayList()
        if (options.isEmpty()) {
            RaltaraLogUtils.d(logTag, "QuestionOptions is null")
            return
        }
        rvNpAdapter.updateArrays(options, npsInfoEntity)
    }

    /**
     * 根据类型获取问题回答
     */
    private fun getQuestionAnswersArrays(): MutableList<QuestionAnswers> {
        // "star" and "essay" yield exactly one entry, and the option types yield one per selected
        // option. For example, a "multioption" question with option A and a feedback option both
        // selected, and "slow" typed, gives two entries: answer A, and feedback "slow" with no
        // answer. A selected option under any other type gets only questionId.
        val endContentAnswerList: MutableList<QuestionAnswers> = ArrayList()
        val type = npsInfoEntity?.type
        if ("star" == type) {
            val questionAnswers = QuestionAnswers()
            questionAnswers.questionId = npsInfoEntity?.id
            // May be empty when a non-required star question is skipped.
            questionAnswers.answer = ratingBarAnswer
            questionAnswers.questionType = type
            endContentAnswerList.add(questionAnswers)
            return endContentAnswerList
        }
        if ("essay" == type) {
            val questionAnswers = QuestionAnswers()
            questionAnswers.questionId = npsInfoEntity?.id
            questionAnswers.answer = inputAnswer
            questionAnswers.questionType = type
            endContentAnswerList.add(questionAnswers)
            return endContentAnswerList
        }

        // The selection state is read from the adapter's list, not from the entity.
        val questionOptions: MutableList<QuestionOptionsEntity> = rvNpAdapter.list
        for (i in 0 until questionOptions.size) {
            val questionOptionsEntity = questionOptions[i]
            if (questionOptionsEntity.isSelect) {
                val questionAnswers = QuestionAnswers()
                val questionType = npsInfoEntity?.type
                if ("option" == questionType) {
                    questionAnswers.answer = questionOptionsEntity.name
                    questionAnswers.questionType = questionType
                } else if ("multioption" == questionType) {
                    if ("true" == questionOptionsEntity.feedback_flag) {
                        questionAnswers.feedback_and_suggestions = inputAnswer
                    } else {
                        questionAnswers.answer = questionOptionsEntity.name
                    }
                    questionAnswers.questionType = questionType
                }
                questionAnswers.questionId = npsInfoEntity?.id
                endContentAnswerList.add(questionAnswers)
            }
        }
        return endContentAnswerList
    }

    private fun init() {
        val size = DimensTools.getWindowSize(context)
        val params: LinearLayout.LayoutParams = viewBinding.idNextTv.layoutParams as LinearLayout.LayoutParams
        // The next button is set to half the window width.
        params.width = size.x / 2

        var nextStr = ""
        // On the last page the button reads as submit, otherwise as next.
        if (currentPos == totalPos) {
            nextStr = resources.getString(R_2.string.submit)
        } else {
            nextStr = resources.getString(R_2.string.nps_next, nextStr)
        }
        viewBinding.qutProgress.text = currentPos.toString()
        viewBinding.qutProgressAll.text = " / $totalPos"
        // For example, page 2 of 5 fills the bar two fifths of the way.
        viewBinding.seekBar.max = totalPos
        viewBinding.seekBar.progress = currentPos

        viewBinding.idNextTv.text = nextStr

        // init input
        viewBinding.idInputEt.setText("")
        // Delayed so the scroll to the top runs after the new content has been laid out.
        viewBinding.idScrollView.postDelayed({ viewBinding.idScrollView.fullScroll(ScrollView.FOCUS_UP) }, 500)
    }

    private fun initEvent() {
        // Reused on every edit to build the character counter.
        val etStrBuilder = StringBuilder()

        viewBinding.idInputEt.setOnTextChangeListener(object : FilterEditText.OnTextChangeListener {
            override fun onEmoji(isEmoji: Boolean) {
                // nothing
            }

            override fun onTextChange(text: String?, size: Int) {
                etStrBuilder.delete(0, etStrBuilder.length)
                // Shows, for example, "12/200" when 12 characters are typed and the field's
                // maximum length is 200.
                etStrBuilder.append(size).append("/").append(viewBinding.idInputEt.getMaxLength())
                viewBinding.idInputEtCountTv.text = etStrBuilder.toString()
                inputAnswer = text ?: ""
                // Each edit re-evaluates whether the next button is enabled.
                choiceChange()
            }
        })

        viewBinding.idNextTv.setOnClickListener { v ->
            if (!isNext()) {
                RaltaraLogUtils.i(logTag, "No next step")
                return@setOnClickListener
            }
            RaltaraLogUtils.i(logTag, "onNextQuestion")
            // hide soft
            val activity = activity
            if (activity != null && v != null) {
                BasicTools.hideSoftInputFromWindow(activity, v)
            }
            val questionAnswersArrays = getQuestionAnswersArrays()
            // This page's answers are handed over before either branch, the last page included.
            npsListener.saveCurrentQuestion(questionAnswersArrays, npsInfoEntity?.id)
            // Only a page before the last asks for the next question. The last page submits
            // instead.
            if (currentPos < totalPos) {
                npsListener.onNextQuestion(
                    BasicTools.replaceNullAndString(
                        npsInfoEntity?.subTitle
                    )
                )
            } else {
                RaltaraLogUtils.i(logTag, "submitQuestionnaire")
                showLoadingDialog(40)
                mainModel.submitQuestionnaire(
                    this@NpsAnswerFragment,
                    npsListener.getQuestionnaireId(),
                    npsListener.getNpsBatch(),
                    npsListener.getQuestionAnswersArrays(),
                    object : OnSubListener {
                        override fun onSubStatus(
                            isSubmitSuccess: Boolean,
                            msg: String?,
                            batch: String?
                        ) {
                            // Success and failure are both handled in submitQuestionnaireStatus.
                            submitQuestionnaireStatus(isSubmitSuccess, msg, batch)
                        }
                    })
            }

        }

        viewBinding.idRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                RaltaraLogUtils.d(logTag, "rating:$rating")
                val options = npsInfoEntity?.options ?: ArrayList()
                // The rating becomes an option index. For example, 4 stars gives position 3, which
                // needs at least 4 options or the change is ignored and ratingBarAnswer keeps its
                // old value. A rating of 0 gives -1, which passes the check, sets "0" and leaves
                // the label unchanged.
                val position = rating.toInt() - 1
                if (options.size <= position) return@OnRatingBarChangeListener
                ratingBarAnswer = rating.toInt().toString()
                // 1–2 stars read as bad, 3–4 as general and 5–6 as excellent.
                when (position) {
                    0, 1 -> {
                        viewBinding.idRatingbarProgressTv.text = getString(R_2.string.bad)
                    }
                    2, 3 -> {
                        viewBinding.idRatingbarProgressTv.text = getString(R_2.string.general)
                    }
                    4, 5 -> {
                        viewBinding.idRatingbarProgressTv.text = getString(R_2.string.excellent)
                    }
                }
                choiceChange()
            }
    }

    /**
     * 是否可以进入下一步
     */
    private fun isNext(): Boolean {
        // Gives the same verdict as choiceChange, but toasts a hint when it refuses. Only
        // questions with required "true" are checked; any other question passes. A required
        // question of an unknown type fails with the default tip.
        var tips = getString(R_2.string.default_tip)
        var flag = false
        val options: MutableList<QuestionOptionsEntity> = rvNpAdapter.list
        if ("true" == npsInfoEntity?.required) {
            if ("option" == npsInfoEntity?.type) {
                tips = getString(R_2.string.required_input)
                for (i in 0 until options.size) {
                    if (options[i].isSelect) {
                        // For "option", one selected entry is enough. Otherwise flag stays false
                        // and the toast below fires.
                        return true
                    }
                }
            } else if ("star" == npsInfoEntity?.type) {
                tips = getString(R_2.string.required_input)
                flag = viewBinding.idRatingBar.rating > 0
            } else if ("essay" == npsInfoEntity?.type) {
                tips = getString(R_2.string.input_hint)
                flag = !TextUtils.isEmpty(inputAnswer)
            } else if ("multioption" == npsInfoEntity?.type) {
                for (i in 0 until options.size) {
                    val questionOptionsEntity = options[i]
                    if (questionOptionsEntity.isSelect) {
                        if ("true" == questionOptionsEntity.feedback_flag) {
                            tips = getString(R_2.string.input_hint)
                            // A selected feedback option with empty text blocks the step at once,
                            // whatever else is selected.
                            if (TextUtils.isEmpty(inputAnswer)) {
                                ToastTools.showToastShort(tips)
                                return false
                            }
                        } else {
                            tips = getString(R_2.string.required_input)
                        }
                        // Any selected "multioption" entry that passes the feedback check allows
                        // the step.
                        flag = true
                    }
                }
            }
            if (!flag) {
                ToastTools.showToastShort(tips)
            }
            return flag
        }
        // not required: always allowed to continue
        return true
    }

    /**
     * Sets the next button's enabled state and background from the current answers. A required
     * question starts disabled and grey, and each type may turn it on. An "essay" question with
     * empty text stays off through these defaults. A non-required question only gets the active
     * background, and isEnabled is not touched here.
     */
    fun choiceChange() {
        val options: MutableList<QuestionOptionsEntity> = rvNpAdapter.list
        if ("true" == npsInfoEntity?.required) {
            viewBinding.idNextTv.isEnabled = false
            viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_gray_msg)
            var flag = false
            if ("option" == npsInfoEntity?.type) {
                for (i in 0 until options.size) {
                    if (options[i].isSelect) {
                        viewBinding.idNextTv.isEnabled = true
                        viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_msg_new)
                        // Returns on the first selected option, leaving the button enabled.
                        return
                    }
                }
            } else if ("star" == npsInfoEntity?.type) {
                if (viewBinding.idRatingBar.rating > 0) {
                    viewBinding.idNextTv.isEnabled = true
                    viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_msg_new)
                } else {
                    viewBinding.idNextTv.isEnabled = false
                    viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_gray_msg)
                }
                return
            } else if ("essay" == npsInfoEntity?.type) {
                if (!TextUtils.isEmpty(inputAnswer)) {
                    viewBinding.idNextTv.isEnabled = true
                    viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_msg_new)
                    return
                }
            } else if ("multioption" == npsInfoEntity?.type) {
                // A selected feedback option with no text sets the flag false and stops the loop.
                // For example, A selected plus an empty feedback option leaves the button
                // disabled.
                for (i in 0 until options.size) {
                    val questionOptionsEntity = options[i]
                    if (questionOptionsEntity.isSelect) {
                        if ("true" == questionOptionsEntity.feedback_flag) {
                            if (TextUtils.isEmpty(inputAnswer)) {
                                flag = false
                                break
                            }
                        }
                        flag = true
                    }
                }
                if (flag) {
                    viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_msg_new)
                } else {
                    viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_gray_msg)
                }
                viewBinding.idNextTv.isEnabled = flag
            }
        } else {
            viewBinding.idNextTv.setBackgroundResource(R_2.drawable.bg_voip_look_msg_new)
        }
    }

    fun hideInputEdit() {
        viewBinding.idInputEtLayout.visibility = View.GONE
    }

    fun showInputEdit() {
        viewBinding.idInputEtLayout.visibility = View.VISIBLE
        // The scroll target is the item count, one past the last index, so the list ends up at its
        // bottom.
        viewBinding.idRecycleView.smoothScrollToPosition(rvNpAdapter.itemCount)
        // Posted so the scroll to the bottom runs after the input area becomes visible.
        viewBinding.idScrollView.postDelayed({ viewBinding.idScrollView.fullScroll(ScrollView.FOCUS_DOWN) }, 0)
    }

    fun setNpsInfoEntity(npsInfoEntity: QuestionInfoEntity) {
        // Only stores the entity: the UI is filled from it in onViewCreated, so a call after that
        // does not refresh the page.
        this.npsInfoEntity = npsInfoEntity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onViewCreated restore the question after recreation.
        outState.putSerializable("QUESTION_INFO", npsInfoEntity)
    }

    fun submitQuestionnaireStatus(isSubmitSuccess: Boolean, msg: String?, batch: String?) {
        if (isSubmitSuccess) {
            // On success the returned batch is stored and the listener is told.
            SPManager.saveNpsSubmitStatus(batch)
            SPManager.saveNpsInfo("")
            npsListener.questionnaireSubmitSuccess()
        } else {
            // The failure path hides the loading dialog and toasts on the UI thread. An empty
            // message falls back to the generic failure text.
            activity?.runOnUiThread {
                dismissLoadingDialog()
                if (TextUtils.isEmpty(msg)) {
                    ToastTools.showToastLong(getString(R_2.string.sub_fail))
                } else {
                    ToastTools.showToastLong(msg)
                }
            }
        }
    }
}
