/*
 * Withdraw-record screen with a back button and a list, which always ends up showing the empty
 * state. initView first attaches an adapter, layout manager and divider to the RecyclerView. Then
 * showEmptyState hides the list and shows the no-data image and text in the status layout. Views
 * come from a per-fragment id cache that is cleared in onDestroyView.
 */
package com.belranex.answer.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.answer.R;

import app.ad.base.BaseFragment;
import com.quiz.app.common.ext.ViewUtils;
import com.quiz.app.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.Objects;

/**
 * 描述: 提现记录
 */
public final class WithdrawRecordFragment extends BaseFragment {
    
    @Override
    public int getLayoutId() {
        return com.svkj.cydwjsb.R.layout.fragment_withdraw_record;
    }
    
    @Override
    public void initView() {
        super.initView();
        // Styling and the click listener both act on the back arrow, and the click closes the host
        // activity.
        ViewUtils.styleImageButton((ImageView)this._$_findCachedViewById(R.id.iv_withdraw_record_back));
        ((ImageView)this._$_findCachedViewById(R.id.iv_withdraw_record_back)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WithdrawRecordFragment.this.finishHostActivity();
            }
        }));
        // The list is set up first and then hidden by showEmptyState, so the status layout is what
        // the user sees.
        setupRecyclerView();
        showEmptyState();
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(new RecordAdapter());
        FragmentActivity activity = this.getActivity();
        Objects.requireNonNull(activity);
        // A vertical LinearLayoutManager with the activity as context. requireNonNull throws if
        // this runs while detached.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration());
    }

    public final void showEmptyState() {

        // Hides the list without detaching its adapter, and the status layout takes its place with
        // the no-data icon and text.
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.GONE);
        ConstraintLayout statusLayout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_status);
        statusLayout.setVisibility(View.VISIBLE);
        ImageView statusImage = (ImageView)this._$_findCachedViewById(R.id.iv_status);
        statusImage.setImageResource(com.svkj.cydwjsb.R.mipmap.icon_no_data);
        TextView statusText = (TextView)this._$_findCachedViewById(R.id.tv_status);
        statusText.setText("暂无提现记录");

    }

    /**
     * Lazily created map from view id to found view.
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
     * Finds each id under getView() once and caches it. It returns null with nothing cached while
     * there is no view.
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
        // Clearing after super drops references to the destroyed view tree.
        _$_clearFindViewByIdCache();
    }

    /**
     * Adapter with no data source: the count is fixed and every row keeps the item layout as
     * inflated, since onBindViewHolder sets nothing.
     */
    public final class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FragmentActivity activity = WithdrawRecordFragment.this.getActivity();
            Objects.requireNonNull(activity);
            // Inflated against the parent so its layout params apply, but with attachToRoot false
            // because RecyclerView adds the row itself.
            View view = LayoutInflater.from(activity).inflate(com.svkj.cydwjsb.R.layout.layout_withdraw_record_item, parent, false);
            return new WithdrawRecordFragment.RecordViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A fixed count of 10, independent of any records.
            return 10;
        }
    }
    
    /**
     * Holds only the item view, and nothing is bound into it.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {

        public RecordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
