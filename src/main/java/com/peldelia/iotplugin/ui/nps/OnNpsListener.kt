/*
 * Callbacks from survey pages to their host for paging, declining, saving answers per question,
 * and the data and hooks used for submission; NpsActivity implements them through
 * onQuestionListener.
 */
package com.peldelia.iotplugin.ui.nps

import com.peldelia.iotplugin.entity.QuestionAnswers
import com.peldelia.iotplugin.entity.SubQuestionAnswers

interface OnNpsListener {
    fun onNextQuestion(title: String?)
    fun onDonTakeItQuestionnaire()
    fun saveCurrentQuestion(questionAnswers: List<QuestionAnswers>, questionId: String?)

    fun getNpsBatch(): String?

    /**
     * 问卷的id
     */
    fun getQuestionnaireId(): String?

    fun getQuestionAnswersArrays(): List<SubQuestionAnswers>
    fun questionnaireSubmitSuccess()


}
