/*
 * Builds and refreshes an overlay grid with one tile per packet number. show adds the inflated
 * panel to the parent only once and then refills the grid, so repeated calls only refresh it. The
 * close label removes the panel from whatever parent holds it. A tap stores the packet's number,
 * question type 3 and zero money in HomeFragment's companion before asking the host activity for
 * the reward ad.
 */
package app.lib.core.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.belranex.answer.home.HomeFragment;
import com.svkj.cydwjsb.R;

import app.lib.core.common.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * A panel of the unopened red packets laid over the main content. Tapping one shows the reward
 * ad; HomeFragment opens the packet when the ad closes.
 */
public final class RewardView {
    public final FragmentActivity activity;
    public final View rootView;

    public RewardView(FragmentActivity activity) {
        this.activity = activity;
        // Inflating with no parent drops the root's layout params, so show supplies match-parent
        // params instead.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.layout_reward_view, null);
        this.rootView.findViewById(R.id.tv_reward_close).setOnClickListener(v -> ((ViewGroup)this.rootView.getParent()).removeView(this.rootView));
    }

    public final void show(ConstraintLayout parent, ArrayList<Long> list) {
        if (this.rootView.getParent() == null) {
            parent.addView(this.rootView, new ConstraintLayout.LayoutParams(-1, -1));
        }
        this.updateData(list);
    }

    public final void updateData(ArrayList<Long> list) {
        GridLayout grid = (GridLayout)this.rootView.findViewById(R.id.gl_reward_packets);
        // Clearing first keeps a refill from duplicating tiles.
        grid.removeAllViews();
        // The density is rounded to whole pixels per dp, so 2.75 becomes 3 and 12 dp of padding
        // becomes 36 px.
        int dp = Math.round(this.activity.getResources().getDisplayMetrics().density);
        for (Long no : list) {
            TextView packet = new TextView(this.activity);
            packet.setText("红包 " + no);
            packet.setTextColor(0xFFFFFFFF);
            packet.setBackgroundColor(0xFFFF3B30);
            packet.setPadding(12 * dp, 16 * dp, 12 * dp, 16 * dp);
            packet.setOnClickListener(v -> {
                HomeFragment.Companion.setQuestionType("3");
                HomeFragment.Companion.setRewardNo(String.valueOf(no));
                HomeFragment.Companion.setRewardMoney(0.0);
                ActivityUtils.getAdActivity(this.activity).showReward(1);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(6 * dp, 6 * dp, 6 * dp, 6 * dp);
            grid.addView(packet, params);
        }
    }
}
