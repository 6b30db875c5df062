package com.quiz.app.common.ext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.common.utils.ClickUtils;

public final class ViewUtils {
    public static final boolean isFastClick(View view) {
        return ClickUtils.isFastClick(view);
    }

    public static final void styleImageButton(ImageView view) {
        ClickUtils.addClickEffect(view);
    }

    public static final void styleTextButton(TextView view) {
        ClickUtils.addClickEffect(view);
    }
}
