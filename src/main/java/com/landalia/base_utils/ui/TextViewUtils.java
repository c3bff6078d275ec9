package com.landalia.base_utils.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

public class TextViewUtils {

    /** Shows the text cut to maxLength characters, with "..." when it was longer. */
    public static void setTextWithLimit(TextView textView, String text, int maxLength) {
        if (textView == null) {
            return;
        }
        if (text != null && text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        textView.setText(text);
    }

    /** A title and a text on two lines, each in its own text appearance style. */
    public static void setSpannableText(TextView textView, String title, String text, int titleStyle, int textStyle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String safeTitle = title == null ? "" : title;
        builder.append(safeTitle);
        builder.setSpan(new TextAppearanceSpan(textView.getContext(), titleStyle), 0, safeTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text != null && !text.isEmpty()) {
            int start = builder.length() + 1;
            builder.append("\n").append(text);
            builder.setSpan(new TextAppearanceSpan(textView.getContext(), textStyle), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
