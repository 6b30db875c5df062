package com.quiz.app.common.util;

import app.util.common.core.AppUtils;

public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();

    private ResourceUtils() {
    }

    public final String getString(int id) {
        return AppUtils.getContext().getString(id);
    }
}
