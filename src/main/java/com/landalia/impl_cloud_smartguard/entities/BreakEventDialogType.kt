/*
 * Describes the two break-event dialog variants as serializable sets of string resources: numbered
 * content lines, plus labels for the white and blue buttons.
 */
package com.landalia.impl_cloud_smartguard.entities

import androidx.annotation.StringRes

import com.landalia.res_shared.R as R_2

import java.io.Serializable

sealed interface BreakEventDialogType : Serializable {
    @get:StringRes
    val content: IntArray

    @get:StringRes
    val whiteBtnResId: Int

    @get:StringRes
    val blueBtnResId: Int

    /**
     * Used for old-hardware events and for events with an opened cloud record. It has three
     * content lines and shares its second line and blue-button label with the closed variant.
     */
    data class EventOpenedCloudRecord(
        override val content: IntArray = intArrayOf(
            R_2.string.prinodex_break_event_dialog_content_0,
            R_2.string.prinodex_break_event_dialog_content_2,
            R_2.string.prinodex_break_event_dialog_content_3,
        ),
        override val whiteBtnResId: Int = R_2.string.feed_back,
        override val blueBtnResId: Int = R_2.string.prinodex_text_btn_open_card_event_page,
    ) : BreakEventDialogType

    /**
     * isMaster and currentOpen carry no text; the dialog reads them to decide whether the white
     * button is shown.
     */
    data class EventClosedCloudRecord(
        override val content: IntArray = intArrayOf(
            R_2.string.prinodex_break_event_dialog_content_1,
            R_2.string.prinodex_break_event_dialog_content_2,
        ),
        override val whiteBtnResId: Int = R_2.string.AA2301,
        override val blueBtnResId: Int = R_2.string.prinodex_text_btn_open_card_event_page,
        val isMaster: Boolean,
        val currentOpen: Boolean,
    ) : BreakEventDialogType
}
