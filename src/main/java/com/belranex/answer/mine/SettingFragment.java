/*
 * Settings screen that shows the user's avatar, nickname and id, links to two web pages and the
 * about screen, and handles logout and account deletion. AdFlags.isStandaloneMode picks between
 * two modes. In standalone mode the data comes from intent extras written by Launcher.start.
 * Otherwise the title views are hidden and the data comes from the activity-scoped UserViewModel's
 * LiveData. The cancel-account row is shown if the flag is already set when initView runs, or
 * later when AboutUsFragment posts a DeleteShowEvent. Logout and successful deletion both post a
 * LogoutEvent.
 */
package com.belranex.answer.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.belranex.answer.R;
import com.belranex.answer.main.SplashFragment;
import com.belranex.answer.middle.base.BaseWebViewFragment;
import com.belranex.answer.middle.view.PublicForm;
import com.belranex.answer.model.UserBean;

import app.net.api.UserViewModel;
import app.ad.base.AdFlags;
import app.ad.base.BaseFragment;
import com.quiz.app.event.DeleteShowEvent;
import com.quiz.app.event.LogoutEvent;
import com.quiz.app.common.ext.FragmentUtils;
import com.quiz.app.common.ext.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 设置
 */
public final class SettingFragment extends BaseFragment {
    
    /**
     * Created on first access and scoped to the host activity, so it is shared with anything else
     * asking that activity's ViewModelProvider for UserViewModel. The first access while detached
     * throws from requireNonNull.
     */
    public final Lazy viewModel = LazyKt.lazy((Function0)(new Function0<UserViewModel>() {
        @Override
        public final UserViewModel invoke() {
            FragmentActivity activity = SettingFragment.this.getActivity();
            Objects.requireNonNull(activity);
            return new ViewModelProvider(activity).get(UserViewModel.class);
        }
    }));

    @Override
    public void loadData() {
        super.loadData();
        // Standalone mode reads the id, name and avatar extras that Launcher.start puts on the
        // intent. The other mode observes the view model instead.
        if (AdFlags.INSTANCE.isStandaloneMode()) {
            // The user's data comes with the intent extras
            Activity activity = this.getActivity();
            Intent intent;
            String id;
            // A missing activity, missing intent or missing extra each fall back to an empty
            // string, so the rows below never get null. The same pattern repeats for name and
            // avatar.
            if (activity == null || (intent = activity.getIntent()) == null
                    || (id = intent.getStringExtra("id")) == null) {
                id = "";
            }
            activity = this.getActivity();
            String name;
            if (activity == null || (intent = activity.getIntent()) == null
                    || (name = intent.getStringExtra("name")) == null) {
                name = "";
            }
            activity = this.getActivity();
            String avatar;
            if (activity == null || (intent = activity.getIntent()) == null
                    || (avatar = intent.getStringExtra("avatar")) == null) {
                avatar = "";
            }
            ((PublicForm)this._$_findCachedViewById(R.id.pf_nick_name)).setRightText(name);
            ((PublicForm)this._$_findCachedViewById(R.id.pf_user_id)).setRightText(id);
            // The launcher icon is shown as the placeholder while the avatar loads.
            Glide.with(this).load(avatar).placeholder(com.svkj.cydwjsb.R.mipmap.icon_launcher).into((ImageFilterView)this._$_findCachedViewById(R.id.iv_form_avatar));
        } else {
            FragmentActivity activity = this.getActivity();
            Objects.requireNonNull(activity);
            // Observed with the activity as lifecycle owner. Each new UserBean refreshes the
            // avatar, nickname, id and row visibility.
            this.getViewModel().getUserData().observe(activity, (Observer)(new Observer<UserBean>() {
                @Override
                public final void onChanged(UserBean it) {
                    // The avatar comes from the delivered bean. The nickname and id below are read
                    // again from the LiveData's current value. Each falls back to an empty string
                    // when the bean or field is null.
                    String icon = it.getIconPath();
                    if (icon == null) {
                        icon = "";
                    }

                    Glide.with(SettingFragment.this).load(icon).placeholder(com.svkj.cydwjsb.R.mipmap.icon_launcher).into((ImageFilterView)SettingFragment.this._$_findCachedViewById(R.id.iv_form_avatar));
                    PublicForm form = (PublicForm)SettingFragment.this._$_findCachedViewById(R.id.pf_nick_name);
                    UserBean user = SettingFragment.this.getViewModel().getUserData().getValue();
                    String nickName = "";
                    if (user != null) {
                        String value = user.getNikeName();
                        if (value != null) {
                            nickName = value;
                        }
                    }

                    form.setRightText(nickName);
                    form = (PublicForm)SettingFragment.this._$_findCachedViewById(R.id.pf_user_id);
                    user = SettingFragment.this.getViewModel().getUserData().getValue();
                    String uuid = "";
                    if (user != null) {
                        String value = user.getUuid();
                        if (value != null) {
                            uuid = value;
                        }
                    }

                    form.setRightText(uuid);
                    TextView loginOut = (TextView)SettingFragment.this._$_findCachedViewById(R.id.tv_setting_login_out);
                    // Logout and nickname show only when logged in. The user id row is hidden when
                    // logged out and is never made visible here.
                    loginOut.setVisibility(SettingFragment.this.getViewModel().isLoggedIn() ? View.VISIBLE : View.GONE);
                    ViewGroup group = (PublicForm)SettingFragment.this._$_findCachedViewById(R.id.pf_nick_name);
                    group.setVisibility(SettingFragment.this.getViewModel().isLoggedIn() ? View.VISIBLE : View.GONE);
                    if (!SettingFragment.this.getViewModel().isLoggedIn()) {
                        group = (PublicForm)SettingFragment.this._$_findCachedViewById(R.id.pf_user_id);
                        group.setVisibility(View.GONE);
                    }

                }
            }));
        }

    }

    /**
     * Forces the lazy viewModel field, so the first call creates the shared UserViewModel.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel)this.viewModel.getValue();
    }

    /**
     * 隐藏标题
     */
    public final void hideTitleViews() {
        // Hides the back arrow and the title image. initView calls it only outside standalone
        // mode.
        ImageView view = (ImageView)this._$_findCachedViewById(R.id.iv_setting_back);
        view.setVisibility(View.GONE);
        view = (ImageView)this._$_findCachedViewById(R.id.iv_title);
        view.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
        if(!AdFlags.INSTANCE.isStandaloneMode()) {
            this.hideTitleViews();
        }

        // Sets the initial visibility from the login state before any data arrives. The observer
        // in loadData sets it again on each change.
        TextView loginOut = (TextView)this._$_findCachedViewById(R.id.tv_setting_login_out);
        loginOut.setVisibility(this.getViewModel().isLoggedIn() ? View.VISIBLE : View.GONE);
        ViewGroup nickName = (PublicForm)this._$_findCachedViewById(R.id.pf_nick_name);
        nickName.setVisibility(this.getViewModel().isLoggedIn() ? View.VISIBLE : View.GONE);
        ViewUtils.styleImageButton((ImageView)this._$_findCachedViewById(R.id.iv_setting_back));
        ViewUtils.styleTextButton((TextView)this._$_findCachedViewById(R.id.tv_setting_login_out));
        ((ImageView)this._$_findCachedViewById(R.id.iv_setting_back)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingFragment.this.finishHostActivity();
            }
        }));
        ((PublicForm)this._$_findCachedViewById(R.id.pf_user_private)).setItemOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseWebViewFragment.Companion webViewCompanion = BaseWebViewFragment.Companion;
                FragmentActivity activity = SettingFragment.this.getActivity();
                Objects.requireNonNull(activity);
                // Opens the first fixed page in a web view through Kotlin's generated
                // default-argument variant, so the parameter passed as null takes its default.
                BaseWebViewFragment.Companion.open$default(webViewCompanion,
                        activity, null, "http://www.company.example/app/yhxy.html", 2, null);
            }
        }));
        ((PublicForm)this._$_findCachedViewById(R.id.pf_private_secret)).setItemOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseWebViewFragment.Companion webViewCompanion = BaseWebViewFragment.Companion;
                FragmentActivity activity = SettingFragment.this.getActivity();
                Objects.requireNonNull(activity);
                // Same as the row above, but with the second fixed page.
                BaseWebViewFragment.Companion.open$default(webViewCompanion, activity, null, "http://www.company.example/app/ysxy.html", 2, null);
            }
        }));
        ((PublicForm)this._$_findCachedViewById(R.id.pf_about_us)).setItemOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Pushes a new AboutUsFragment. Tapping its version text ten times is what can
                // later reveal the cancel-account row here.
                FragmentUtils.navigateTo$default(SettingFragment.this, new AboutUsFragment(), null, 2, null);
            }
        }));
        ((TextView)this._$_findCachedViewById(R.id.tv_setting_login_out)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Logout is announced only through this event. The toast shows right away without
                // waiting for any subscriber, and only standalone mode closes the host.
                EventBus.getDefault().post(new LogoutEvent());
                FragmentUtils.showToast(SettingFragment.this.getActivity(), "退出登录成功");
                if (AdFlags.INSTANCE.isStandaloneMode()) {
                    SettingFragment.this.finishHostActivity();
                }
            }
        }));
        ((PublicForm)this._$_findCachedViewById(R.id.pf_cancel_account)).setItemOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // deleteAccount takes a success callback and then a failure callback. Both show a
                // toast and close the host in standalone mode, but only success posts LogoutEvent.
                SettingFragment.this.getViewModel().deleteAccount((Function0)(new Function0() {
                    @Override
                    public Object invoke() {
                        this.invokeSuccess();
                        // A Kotlin Function0 must return a value, so Unit.INSTANCE is returned
                        // after the work is done.
                        return Unit.INSTANCE;
                    }

                    public final void invokeSuccess() {
                        FragmentUtils.showToast(SettingFragment.this.getActivity(), "删除成功");
                        EventBus.getDefault().post(new LogoutEvent());
                        if (AdFlags.INSTANCE.isStandaloneMode()) {
                            SettingFragment.this.finishHostActivity();
                        }

                    }
                }), (Function0)(new Function0() {
                    @Override
                    public Object invoke() {
                        this.invokeFailure();
                        // Returns Unit for the same reason as the success callback.
                        return Unit.INSTANCE;
                    }

                    public final void invokeFailure() {
                        FragmentUtils.showToast(SettingFragment.this.getActivity(), "删除失败");
                        if (AdFlags.INSTANCE.isStandaloneMode()) {
                            SettingFragment.this.finishHostActivity();
                        }

                    }
                }));
            }
        }));
        // Covers a flag set before this view was built. Otherwise the row keeps its layout
        // visibility until onDeleteShowEvent runs.
        if (AdFlags.INSTANCE.isCancelAccountEnabled()) {
            ViewGroup cancelAccount = (PublicForm)this._$_findCachedViewById(R.id.pf_cancel_account);
            cancelAccount.setVisibility(View.VISIBLE);
        }

        Log.d("SettingFragment:", "initView: " + SplashFragment.Companion.getLaunchFlag());
    }

    /**
     * Delivered on the main thread because it changes view visibility.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onDeleteShowEvent(DeleteShowEvent event) {
        ViewGroup cancelAccount = (PublicForm)this._$_findCachedViewById(R.id.pf_cancel_account);
        // The null check covers an event that arrives while the fragment has no view, when
        // _$_findCachedViewById returns null.
        if (cancelAccount != null) {
            cancelAccount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return com.svkj.cydwjsb.R.layout.fragment_setting;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The same lazy id-to-view cache as in AboutUsFragment, emptied in onDestroyView.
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
     * Returns null without caching while getView() is null. Otherwise it finds the view once and
     * serves it from the map afterwards.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views of the destroyed tree.
        _$_clearFindViewByIdCache();
    }

    /**
     * Single shared instance used to start this screen in its own activity together with user
     * extras.
     */
    public static final SettingFragment.Launcher launcher = new SettingFragment.Launcher();


    public static final class Launcher {
        public final void start(Context context, final String id, final String name, final String avatar) {
            // Starts a host activity for a new SettingFragment. The callback fills the intent with
            // the id, name and avatar keys that loadData reads. A null argument is stored as null,
            // read back as null, and loadData turns it into an empty string.
            FragmentUtils.startFragmentActivity(context, (BaseFragment)(new SettingFragment()), (Function1)(new Function1() {
                @Override
                public Object invoke(Object o) {
                    this.putExtras((Intent) o);
                    // Returns Unit as the Kotlin Function1 contract requires.
                    return Unit.INSTANCE;
                }

                public final void putExtras(Intent it) {
                    it.putExtra("id", id);
                    it.putExtra("name", name);
                    it.putExtra("avatar", avatar);
                }
            }));
        }

        public Launcher() {
        }
    }

}
