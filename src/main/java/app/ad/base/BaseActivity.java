/*
 * In onCreate the activity inflates getLayoutId, then calls initView before initData, so views
 * exist before data loads. Both hooks do nothing by default.
 */
package app.ad.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.main.core.ui.contract.LayoutProvider;

public abstract class BaseActivity extends AppCompatActivity implements  LayoutProvider {
    /**
     * 获取数据，加载数据
     */
    public void initData() {

    }

    /**
     * 初始化界面
     */
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first so that lookups in initView find the inflated layout.
        setContentView(getLayoutId());
        initView();
        initData();
    }

}
