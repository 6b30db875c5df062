package com.belranex.answer.mine;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.belranex.answer.R;
import com.belranex.answer.model.UserBean;
import com.quiz.app.common.ext.FragmentUtils;

import app.ad.base.BaseFragment;
import app.lib.core.viewmodel.MainViewModel;

import kotlin.Unit;


/**
 * The mine tab when ads are on: balance, nickname, withdraw records and settings.
 */
public final class MineFragment extends BaseFragment {

    public final MainViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        this.getViewModel().getUserData().observe(getViewLifecycleOwner(), user -> {
            String name = user != null ? user.getNikeName() : null;
            ((TextView)this._$_findCachedViewById(R.id.tv_mine_name)).setText(name != null ? name : "未登录");
            ((TextView)this._$_findCachedViewById(R.id.tv_mine_money)).setText(String.valueOf(user != null && user.getCurrentMoney() != null ? user.getCurrentMoney() : 0.0));
        });
        this._$_findCachedViewById(R.id.tv_mine_withdraw_record).setOnClickListener(v ->
                FragmentUtils.startFragmentActivity(getActivity(), new WithdrawRecordFragment(), intent -> Unit.INSTANCE));
        this._$_findCachedViewById(R.id.tv_mine_setting).setOnClickListener(v -> {
            UserBean user = this.getViewModel().getUserData().getValue();
            SettingFragment.launcher.start(getActivity(), user != null ? user.getUuid() : "",
                    user != null ? user.getNikeName() : "", user != null ? user.getIconPath() : "");
        });
    }

    @Override
    public int getLayoutId() {
        return com.svkj.cydwjsb.R.layout.fragment_mine;
    }
}
