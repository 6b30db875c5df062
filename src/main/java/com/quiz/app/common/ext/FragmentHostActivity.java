package com.quiz.app.common.ext;

import app.ad.base.BaseFragment;
import app.ad.base.BaseTemplateActivity;

/**
 * The one host activity: shows the fragment whose class name is in the intent extra EXTRA_FRAGMENT.
 */
public final class FragmentHostActivity extends BaseTemplateActivity {
    public static final String EXTRA_FRAGMENT = "fragment_class";

    @Override
    public BaseFragment createFragment() {
        return (BaseFragment) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
    }
}
