/*
 * Hosts a single BaseFragment: createFragment builds it during initView, and it goes into fl_root
 * of layout_public_activity. Back presses, key-down events and new intents reach the fragment
 * first so it can consume them. commitAllowingStateLoss lets the transaction commit even after the
 * activity's state is saved.
 */
package app.ad.base;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.svkj.cydwjsb.R;

public abstract class BaseTemplateActivity extends BaseAdActivity {

    public BaseFragment currentFragment;

    @Override
    public void initView() {
        super.initView();
        currentFragment = createFragment();
        // A null from createFragment leaves the container empty, and the forwarding methods below
        // then fall back to default activity behaviour.
        if (currentFragment != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.fl_root, currentFragment);
            trans.commitAllowingStateLoss();
        }

    }

    public abstract BaseFragment createFragment();


    @Override
    public void onBackPressed() {
        BaseFragment fragment = this.currentFragment;
        // Default back handling runs when there is no fragment or the fragment does not intercept.
        if (fragment == null || !fragment.isBackPressIntercepted()) {
            super.onBackPressed();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment fragment = this.currentFragment;
        if (fragment != null) {
            // True from the fragment consumes the key; false falls through to the activity's
            // default.
            if (!fragment.onKeyEvent(keyCode, event)) {

                return super.onKeyDown(keyCode, event);

            }
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseFragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.onNewIntentReceived(intent);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_public_activity;
    }
    @Nullable
    public final BaseFragment getCurrentFragment() {
        return this.currentFragment;
    }

    public final void setCurrentFragment(@Nullable BaseFragment fragment) {
        this.currentFragment = fragment;
    }

}
