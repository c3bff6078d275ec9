/*
 * Hosts a paged survey made of a start page and then one answer page per question, all built from
 * the serialized response passed in the launching intent. onCreate reads the extras, builds the
 * pages into the pager adapter, and then wires back handling and title updates. That order matters
 * because the listener below uses the adapter, which is only set in initFragment. Pages report
 * back through onQuestionListener, which keeps the answers per question id in map and turns them
 * into submission entries. On success it shows the closing text, notifies the monitor command and
 * closes the screen.
 */
package com.peldelia.iotplugin.ui.nps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginActivityNpsBinding
import com.peldelia.iotplugin.entity.QuestionAnswers
import com.peldelia.iotplugin.entity.QuestionEntity
import com.peldelia.iotplugin.entity.QuestionInfoEntity
import com.peldelia.iotplugin.entity.QuestionResponseEntity
import com.peldelia.iotplugin.entity.SubQuestionAnswers
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

class NpsActivity: AppBarActivity<XtPluginActivityNpsBinding>() {
    /**
     * Null when the intent has no such extra or the extra is not a QuestionResponseEntity; every
     * reader then logs and bails out.
     */
    private var infoEntity: QuestionResponseEntity? = null
    /**
     * Batch tag of the survey; it is an empty string when the extra is missing.
     */
    private var npsBatch: String = ""
    /**
     * Pages in pager order: index 0 is the start page, and index n is question n-1.
     */
    private val baseFragmentArrays = ArrayList<BasicFragment<*>>()
    private lateinit var adapter: PagerNpsAdapter
    /**
     * Latest answers per question id; a second save for the same id replaces the first.
     */
    private val map = HashMap<String, List<QuestionAnswers>>()
    companion object {
        const val TAG = "NpsActivity"
        // Puts the response data and the batch in as extras; with a null entity both extras are
        // null and the screen opens with an empty pager.
        fun startActivity(context: Context, infoEntity: QuestionEntity?) {
            val intent = Intent()
            intent.setClass(context, NpsActivity::class.java)
            intent.putExtra("NPS_QUESTION_INFO", infoEntity?.responseData)
            intent.putExtra("NPS_BATCH", infoEntity?.batch)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoEntity = intent.getSerializableExtra("NPS_QUESTION_INFO") as? QuestionResponseEntity
        npsBatch = intent.getStringExtra("NPS_BATCH") ?: ""

        initFragment()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // The status bar color is applied 50 ms later through the shared handler rather than
        // inline.
        BasicCls.getHandler().postDelayed({changeStatusBarStatus()}, 50)
    }

    private fun initEvent() {
        // The back icon and the layout around it lead to the same back logic.
        idLeftIv.setOnClickListener { clickBack() }
        idLeftLayout.setOnClickListener { clickBack() }

        viewBinding.idViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Shows the selected question's subtitle as the title; e.g. position 3 shows
            // questions[2].subTitle, while the start page at position 0 leaves the title
            // unchanged.
            override fun onPageSelected(position: Int) {
                val entity: QuestionResponseEntity? = infoEntity
                if (entity == null) {
                    RaltaraLogUtils.d(TAG, "pager change infoEntity is null")
                    return
                }

                if (entity.npsContent == null) {
                    RaltaraLogUtils.d(TAG, "pager change npsContent is null")
                    return
                }

                val questions = infoEntity?.npsContent?.questions ?: ArrayList()

                // page 0 is the enter page, question pages start at 1
                val i = position - 1
                if (i >= questions.size || i < 0) {
                    RaltaraLogUtils.d(TAG, "pager pos greater than list length")
                    return
                }
                val childEntity = questions[position - 1]
                idTitleTv?.text = BasicTools.replaceNullAndString(childEntity.subTitle)
            }
        })
    }

    /**
     * Public so that a page rebuilt by the fragment manager can fetch it from the activity in
     * onAttach; it uses adapter, so it must not be called before initFragment.
     */
    val onQuestionListener = object: OnNpsListener {
        override fun onNextQuestion(title: String?) {
            // Moves one page forward; the title argument is not used here.
            val i: Int = viewBinding.idViewPager.currentItem + 1
            if (i > adapter.count) {
                RaltaraLogUtils.d(TAG, "nextItem Index Out of Bounds")
                return
            }

            viewBinding.idViewPager.currentItem = i
        }

        override fun onDonTakeItQuestionnaire() {
            // Stores a fixed next-tip time and closes without showing any question.
            val nextFeedBackTime = "7968556800000".toLong()
            SPManager.saveNpsTipWarnTime(nextFeedBackTime)

            finish()
        }

        override fun saveCurrentQuestion(questionAnswers: List<QuestionAnswers>, questionId: String?) {
            RaltaraLogUtils.i(TAG, "questionId = $questionId answers = ${JSON.toJSONString(questionAnswers)}")
            // Answers without a question id are logged and dropped.
            if (questionId == null) {
                return
            }

            map[questionId] = questionAnswers
        }

        // Builds one SubQuestionAnswers per stored question id in the HashMap's key order, not in
        // page order; null or empty answer lists are skipped.
        override fun getQuestionAnswersArrays(): List<SubQuestionAnswers> {
            val arrays = ArrayList<SubQuestionAnswers>()

            val keyIterator = map.keys
            for (key in keyIterator) {
                val values = map[key]
                if (values == null) {
                    RaltaraLogUtils.i(TAG, "key = $key value is null")
                    continue
                }

                RaltaraLogUtils.i(TAG, "key = $key addAll ${JSON.toJSONString(arrays)}")
                if (values.isEmpty()) {
                    RaltaraLogUtils.i(TAG, "key = $key value size 0")
                    continue
                }

                val questionAnswers = values[0]
                val child = SubQuestionAnswers()
                // For multioption, every non-empty answer goes into a list and the last non-empty
                // feedback wins; e.g. answer A with no feedback and answer B with feedback "slow"
                // give answer [A, B] and feedback "slow".
                if (questionAnswers.questionType == "multioption") {
                    val answerArrays = ArrayList<String>()
                    var feedBackAndSuggest = ""
                    for (childAnswer in values) {
                        if (!TextUtils.isEmpty(childAnswer.answer)) {
                            answerArrays.add(childAnswer.answer ?: "")
                        }

                        if (!TextUtils.isEmpty(childAnswer.feedback_and_suggestions)) {
                            feedBackAndSuggest = childAnswer.feedback_and_suggestions ?: continue
                        }
                    }

                    child.feedback_and_suggestions = feedBackAndSuggest
                    child.answer = answerArrays

                } else {
                    // Any other type keeps only the first entry's answer and sets no feedback.
                    child.feedback_and_suggestions = ""
                    child.answer = questionAnswers.answer
                }

                child.questionId = questionAnswers.questionId
                arrays.add(child)
            }

            RaltaraLogUtils.i(TAG, "getQuestionAnswersArrays = ${JSON.toJSONString(arrays)}" )
            return arrays
        }

        override fun getNpsBatch(): String? = npsBatch


        override fun questionnaireSubmitSuccess() {
            // Runs on the UI thread, so the toast and finish happen on the main thread whatever
            // thread calls this.
            runOnUiThread {
                val entity: QuestionResponseEntity? = infoEntity
                // The toast text is the content's endDesc, or empty when the content is missing.
                var toast = ""
                if (entity != null) {
                    if (entity.npsContent != null) {
                        toast = BasicTools.replaceNullAndString(entity.npsContent?.endDesc) ?: ""
                    }
                }
                ToastTools.showToastShort(toast)

                // The monitor command, when one is registered, is told that the survey was
                // submitted; the null-safe call skips it otherwise.
                val cmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                cmd?.npsSubSuccess()
                finish()
            }
        }

        override fun getQuestionnaireId(): String? {
            return infoEntity?.id
        }
    }


    private fun initFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // The adapter is attached before the null checks, so the lateinit adapter is set even
        // without content and the pager simply has no pages.
        adapter = PagerNpsAdapter(fragmentManager)
        viewBinding.idViewPager.adapter = adapter

        val entity: QuestionResponseEntity? = infoEntity
        if (entity == null) {
            RaltaraLogUtils.d(TAG, "infoEntity is null")
            return
        }

        if (entity.npsContent == null) {
            RaltaraLogUtils.d(TAG, "npsContent is null")
            return
        }

        setTitleContent(BasicTools.replaceNullAndString(entity.npsContent?.title) ?: "")

        // The start page goes first, so question pages sit at positions 1 to n, which matches
        // position - 1 in onPageSelected.
        val fragment = NpsEnterFragment(onQuestionListener)
        fragment.setInfoEntity(entity.npsContent)
        baseFragmentArrays.add(fragment)

        val childQuestionArrays: List<QuestionInfoEntity> = entity.npsContent?.questions ?: ArrayList()
        for (item in childQuestionArrays.indices) {
            val childItem = childQuestionArrays[item]
            val childFragment = NpsAnswerFragment(onQuestionListener)
            childFragment.setNpsInfoEntity(childItem)
            baseFragmentArrays.add(childFragment)
        }

        // The full list goes to the adapter once, after all pages are built.
        adapter.updateArrays(baseFragmentArrays)


    }

    private fun clickBack() {
        val i: Int = viewBinding.idViewPager.currentItem
        // From the start page or the first question page, back closes the screen; deeper pages
        // step back one page, e.g. page 3 goes to page 2.
        if (i <= 1) {
            finish()
            return
        }
        viewBinding.idViewPager.setCurrentItem(i - 1)
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, true)
    }

    override val statusBarColor: Int get() = resources.getColor(ResourceIds.color.c_f1f3f5)

    /**
     * True when night mode is off.
     */
    override val isStatusBarDark: Boolean get() = !BasicCls.currentNightModel()
}
