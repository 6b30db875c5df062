/*
 * Inflates getLayoutId in onCreateView after AutoSize converts the density for a design width of
 * 375. It then sizes an optional statusView to the status bar height. onViewCreated runs initView
 * before loadData and can register the fragment with EventBus. BaseTemplateActivity forwards back
 * presses, key events and new intents to the hook methods, whose defaults do nothing or return
 * false. A per-fragment map caches findViewById results and is cleared in onDestroyView.
 */
package app.ad.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.svkj.cydwjsb.R;

import app.main.core.ui.contract.LayoutProvider;
import app.main.core.ui.util.StatusBarHelper;

import java.util.HashMap;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类 Fragment
 * 增加两个自定义接口：keycode，onNewIntent
 */
public abstract class BaseFragment extends Fragment implements LayoutProvider{
    public void onNewIntentReceived(@Nullable Intent intent) {
    }

    /**
     * Returning true marks the key as consumed, so the host activity skips its default key
     * handling.
     */
    public boolean onKeyEvent(int keycode, @Nullable KeyEvent event) {
        return false;
    }

    /**
     * Returning true makes the host's onBackPressed swallow the back press.
     */
    public boolean isBackPressIntercepted() {
        return false;
    }

    /**
     * Return true to have onViewCreated call register(this) and onDestroyView call unregister(this).
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    public HashMap cachedViews;

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    /**
     * Returns null without caching while the fragment has no view. A view that is not found is
     * stored as null, and because the cache test is on null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View)this.cachedViews.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    public View rootView;

    public void initView() {
    }

    public void loadData() {
    }

    public final void emptyHook() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 375.0f, true);
        rootView = inflater.inflate(getLayoutId(), container, false);
        // This must run after rootView is assigned, since the inset code searches rootView.
        applyStatusBarInset();
        return rootView;
    }

    public final void applyStatusBarInset() {
        // A layout without a view of id statusView is left unchanged.
        View statusView = rootView.findViewById(R.id.statusView);
        if (statusView != null) {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = StatusBarHelper.INSTANCE.getStatusBarHeight();
            statusView.setLayoutParams(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
        // register(this) is skipped when isRegistered(this) is already true. onDestroyView applies
        // the reverse check before unregister(this).
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the cache stops a recreated view from receiving views of the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Activity结束
     */
    public final void finishHostActivity() {
        Activity host = getActivity();
        // Finishes the host only when it is attached and not already finishing, so repeated calls
        // finish it once.
        if (host != null && !host.isFinishing()) {
            host.finish();
        }

    }

}
