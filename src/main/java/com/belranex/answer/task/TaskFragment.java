package com.belranex.answer.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.answer.R;
import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.model.UnFinishedBean;

import app.ad.base.BaseFragment;
import app.ad.model.FlagHolder;
import app.lib.core.common.utils.ActivityUtils;
import app.lib.core.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The task tab: each unfinished task is completed by watching a reward ad.
 */
public final class TaskFragment extends BaseFragment {
    public final TaskAdapter adapter = new TaskAdapter();
    // The task whose ad is showing; cleared by the next reward close.
    public String pendingTaskId;

    public final MainViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView list = (RecyclerView)this._$_findCachedViewById(R.id.rv_task);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(this.adapter);
        this.getViewModel().getTasksData().observe(getViewLifecycleOwner(), bean -> {
            this.adapter.tasks = bean.getTasks();
            this.adapter.notifyDataSetChanged();
        });
    }

    public final void startTask(String taskId) {
        this.pendingTaskId = taskId;
        // "5": HomeFragment leaves this reward close alone.
        HomeFragment.Companion.setQuestionType("5");
        ActivityUtils.getAdActivity(getActivity()).showReward(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRewardCloseEvent(FlagHolder event) {
        String taskId = this.pendingTaskId;
        this.pendingTaskId = null;
        if (event.getFlag() && taskId != null) {
            this.getViewModel().completeTask(taskId);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.svkj.cydwjsb.R.layout.fragment_task;
    }

    public final class TaskAdapter extends RecyclerView.Adapter<TaskHolder> {
        public List<UnFinishedBean.Task> tasks = new ArrayList<>();

        @Override
        public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(com.svkj.cydwjsb.R.layout.layout_task_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TaskHolder holder, int position) {
            UnFinishedBean.Task task = this.tasks.get(position);
            ((TextView)holder.itemView.findViewById(R.id.tv_task_name)).setText(task.getName());
            ((TextView)holder.itemView.findViewById(R.id.tv_task_money)).setText("+" + task.getMoney() + "元");
            holder.itemView.findViewById(R.id.tv_task_go).setOnClickListener(v -> TaskFragment.this.startTask(task.getTaskId()));
        }

        @Override
        public int getItemCount() {
            return this.tasks.size();
        }
    }

    public static final class TaskHolder extends RecyclerView.ViewHolder {
        public TaskHolder(View itemView) {
            super(itemView);
        }
    }
}
