/*
 * Shows a web page in a screen hosted by a generic fragment activity. The companion's open starts
 * that activity with title and url extras, and initView reads them back from the host activity's
 * intent. The back label finishes the host. A plain WebViewClient keeps link navigation inside the
 * view rather than handing it to another app.
 */
package com.belranex.answer.middle.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belranex.answer.R;
import com.quiz.app.common.ext.FragmentUtils;

import app.ad.base.BaseFragment;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 描述: 网页 (title and url come from the host intent's extras)
 */
public final class BaseWebViewFragment extends BaseFragment {
    public static final BaseWebViewFragment.Companion Companion = new BaseWebViewFragment.Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        // Extras are read from the activity's intent because open puts them there, not in fragment
        // arguments.
        Intent intent = this.requireActivity().getIntent();
        ((TextView)this._$_findCachedViewById(R.id.tv_web_title)).setText(intent.getStringExtra("title"));
        ((TextView)this._$_findCachedViewById(R.id.tv_web_back)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseWebViewFragment.this.finishHostActivity();
            }
        }));
        WebView webView = (WebView)this._$_findCachedViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    public static final class Companion {
        public final void open(Activity activity, final String title, final String url) {
            FragmentUtils.startFragmentActivity(activity, new BaseWebViewFragment(), (Function1)(new Function1() {
                @Override
                public Object invoke(Object o) {
                    ((Intent) o).putExtra("title", title);
                    ((Intent) o).putExtra("url", url);
                    return Unit.INSTANCE;
                }
            }));
        }

        /**
         * This is the default-argument form: mask bit 2 marks title as omitted, and it then
         * becomes an empty string. For example, open(activity, url = u) arrives with mask 2.
         */
        public static void open$default(Companion companion, Activity activity, String title, String url, int mask, Object marker) {
            if ((mask & 2) != 0) {
                title = "";
            }
            companion.open(activity, title, url);
        }

        private Companion() {
        }
    }
}
