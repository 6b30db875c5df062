package com.quiz.app.common.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ad.base.BaseFragment;
import app.common.core.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentUtils {
    public static final void startFragmentActivity(Context context, BaseFragment fragment, Function1<? super Intent, Unit> extras) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getClass().getName());
        if (extras != null) {
            extras.invoke(intent);
        }
        context.startActivity(intent);
    }

    public static void navigateTo$default(Fragment from, BaseFragment to, Object extras, int mask, Object marker) {
        startFragmentActivity(from.requireActivity(), to, (mask & 2) != 0 ? null : (Function1) extras);
    }

    public static final void showToast(Activity activity, String msg) {
        AppUtils.showToast(activity, msg);
    }
}
