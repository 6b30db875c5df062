/*
 * Shows the app name and version with a back button, and counts taps on the version text. From the
 * tenth tap on, each tap turns on the cancel-account flag in AdFlags and posts a DeleteShowEvent,
 * which SettingFragment listens for to reveal its cancel-account row. Views are looked up through
 * a per-fragment id cache that is emptied when the view is destroyed.
 */
package com.belranex.answer.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.answer.R;

import com.quiz.app.event.DeleteShowEvent;
import app.ad.base.AdFlags;
import app.ad.base.BaseFragment;
import com.quiz.app.common.ext.ViewUtils;
import com.quiz.app.common.util.VersionInfo;
import com.quiz.app.common.util.ResourceUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 关于我们
 */
public final class AboutUsFragment extends BaseFragment {

    @Override
    public void initView() {
        super.initView();
        ((ImageView)this._$_findCachedViewById(R.id.iv_setting_back)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps for which ViewUtils.isFastClick returns true are ignored.
                if(!ViewUtils.isFastClick(it)) {
                    AboutUsFragment.this.finishHostActivity();
                }

            }
        }));
        TextView versionView = (TextView)this._$_findCachedViewById(R.id.tv_version);
        // The text has two lines: the app name string resource, a newline, then the version name
        // from VersionInfo.
        versionView.setText(ResourceUtils.INSTANCE.getString(com.qq.e.R.string.app_name) + '\n' + VersionInfo.INSTANCE.getVersionName());
        ((TextView)this._$_findCachedViewById(R.id.tv_version)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // From the tenth tap on, the flag is set and the event is posted
                AboutUsFragment.this.clickCount++;
                if(AboutUsFragment.this.clickCount >= 10) {
                    AdFlags.INSTANCE.setCancelAccountEnabled(true);
                    EventBus.getDefault().post(new DeleteShowEvent());
                }

            }
        }));

    }

    /**
     * Starts at 0 and is never reset. It lives on the fragment instance rather than the view, so
     * it keeps counting across view recreation.
     */
    public int clickCount;

    /**
     * Maps view ids to found views. It is created lazily by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    public HashMap findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it under getView() and caches it. When the
     * fragment has no view yet it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.svkj.cydwjsb.R.layout.fragment_about_us;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed view tree, so a later view is
        // never served stale entries.
        _$_clearFindViewByIdCache();
    }
}
