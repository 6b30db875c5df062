package com.belranex.answer.middle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述: 设置项 (title from android:text in the layout, a right text)
 */
public final class PublicForm extends LinearLayout {
    public final TextView titleView;
    public final TextView rightView;

    public PublicForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(pad * 3);
        titleView = new TextView(context);
        titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setText(">");
        rightView.setTextColor(0xFF999999);
        rightView.setTextSize(14);
        addView(rightView);
    }

    public final void setRightText(String text) {
        rightView.setText(text);
    }

    public final void setItemOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
