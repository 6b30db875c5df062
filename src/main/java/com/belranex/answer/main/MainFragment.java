/*
 * Runs a three-tab screen. A bottom bar swaps child fragments inside one container: home, task,
 * and a mine tab that is a MineFragment when ads are enabled and a SettingFragment otherwise. A
 * top bar shows the balance, the withdraw tips and a red-packet button. Every tab change goes
 * through switchFragment, which hides the current child and then shows or adds the target, and
 * then updateTabSelection redraws the tab icons from currentFragment. All data comes from one
 * MainViewModel scoped to the activity: initView wires clicks and observers for counts, user and
 * question data, and loadData starts the requests plus the red-packet and task-badge observers.
 * View lookups go through a per-view id cache that onDestroyView clears.
 */
package com.belranex.answer.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.testlife.keeplive.ad.LogExtensionKt;
import com.belranex.answer.AnswerApplication;
import com.belranex.answer.R;
import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.mine.MineFragment;
import com.belranex.answer.mine.SettingFragment;
import com.belranex.answer.model.QuestionBean;
import com.belranex.answer.model.UserBean;
import com.belranex.answer.service.AnswerNotificationService;
import com.belranex.answer.task.TaskFragment;

import app.ad.base.AdFlags;
import app.ad.base.BaseAdActivity;
import app.ad.base.BaseFragment;
import app.lib.core.common.helper.InitChecker;
import app.lib.core.common.helper.SpanTextHelper;
import app.lib.core.common.utils.ActivityUtils;
import app.lib.core.common.utils.ClickUtils;
import app.lib.core.viewmodel.MainViewModel;
import app.lib.core.widget.RewardView;
import app.lib.view.ViewAnimator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.AutoSizeCompat;

public final class MainFragment extends BaseFragment {
   /**
    * Child fragment currently in the container. It is null until the first switch and is compared
    * by equality with the tab fields to decide which tab icon is highlighted.
    */
   public BaseFragment currentFragment;
   /**
    * Each tab fragment is created on the first tap of its tab and then reused, so switching back
    * shows the same instance instead of a new one.
    */
   public HomeFragment homeFragment;
   /**
    * Holds a MineFragment or a SettingFragment, picked by the ad flag only when it is first
    * created.
    */
   public BaseFragment mineFragment;
   public TaskFragment taskFragment;

   /**
    * Built on the first red-packet tap after a passing login check. Until then the ten-red
    * observer only toggles the icons and has no view to update.
    */
   public RewardView rewardView;

   /**
    * Maps a view id to the View found in the current root view. It is cleared in onDestroyView so
    * a recreated layout never gets views from the old one.
    */
   public HashMap viewCache;
   /**
    * Resolves MainViewModel from the activity's ViewModelProvider on first access, so this
    * fragment shares one instance with anything else scoped to the same activity.
    */
   public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
   /**
    * Stays true until withdraw is tapped and passes the login check. After that,
    * updateWithdrawTips keeps the tips hidden on every balance update.
    */
   public boolean isCashVisible = true;

   /**
    * The order matters: updateTabSelection reads the currentFragment that switchFragment has just
    * set.
    */
   public final void showTaskFragment() {
      if (this.taskFragment == null) {
         this.taskFragment = new TaskFragment();
      }

      TaskFragment taskFragment = this.taskFragment;
      Intrinsics.checkNotNull(taskFragment);
      switchFragment(taskFragment);
      updateTabSelection();
   }

   @Override
   public void loadData() {
      // After the base load, it registers onInitChecked as the InitChecker callback, starts the
      // notification service and fires both view-model requests. It then attaches observers bound
      // to the activity's lifecycle, not to this fragment's view.
      super.loadData();
      (new InitChecker()).check(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            MainFragment.this.onInitChecked();
            return Unit.INSTANCE;
         }
      });
      AnswerNotificationService.Companion.start(this.getActivity());
      this.getViewModel().requestData();
      this.getViewModel().requestTenRedData();
      LiveData liveData = this.getViewModel().getTenRedData();
      FragmentActivity activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      liveData.observe(activity, (Observer)(new Observer<ArrayList<Long>>() {
         @Override
         public final void onChanged(ArrayList<Long> list) {
            // A null or empty list leaves the red-packet icon and count as initView left them,
            // which is gone.
            boolean isEmpty = list == null || list.isEmpty();

            // The count-view check makes the observer do nothing while no view exists, because the
            // cached lookup returns null then. A non-empty list reveals both the icon and the
            // count.
            if (!isEmpty && MainFragment.this._$_findCachedViewById(R.id.tv_red_packet_count) != null) {
               ViewAnimator.of((ImageView)MainFragment.this._$_findCachedViewById(R.id.iv_red_packet)).visibility().show();
               ViewAnimator.of((TextView)MainFragment.this._$_findCachedViewById(R.id.tv_red_packet_count)).visibility().show();
               // rewardView is null before the first red-packet tap, so early lists only reveal
               // the icons.
               RewardView rewardView = MainFragment.this.rewardView;
               if (rewardView != null) {
                  rewardView.updateData(list);
               }
            }

         }
      }));
      liveData = this.getViewModel().getTaskBadgeData();
      activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      liveData.observe(activity, (Observer)(new Observer<Integer>() {
         @Override
         public final void onChanged(Integer count) {
            // A count of 0 hides the badge and returns. Any other value, for example 3, sets the
            // text to "3", shows the badge and preloads one reward ad.
            if (count != null && count == 0) {
               TextView hiddenBadge = (TextView)MainFragment.this._$_findCachedViewById(R.id.tv_task_badge);
               if (hiddenBadge != null) {
                  hiddenBadge.setVisibility(View.GONE);
                  return;
               }
            } else {
               TextView badge = (TextView)MainFragment.this._$_findCachedViewById(R.id.tv_task_badge);
               if (badge != null) {
                  badge.setText(String.valueOf(count.intValue()));
               }

               TextView shownBadge = (TextView)MainFragment.this._$_findCachedViewById(R.id.tv_task_badge);
               if (shownBadge != null) {
                  shownBadge.setVisibility(View.VISIBLE);
               }

               // getAdActivity gives null when the host is not an ad activity, and the preload is
               // then skipped.
               BaseAdActivity adActivity = ActivityUtils.getAdActivity(MainFragment.this.getActivity());
               if (adActivity != null) {
                  adActivity.preLoadReward(1);
                  return;
               }
            }

         }
      }));
      // Preloads a reward ad up front when the view model asks for it, independent of the badge
      // observer's own preload.
      this.showAdIfNeeded();
      Log.d("MainFragment::", "initData: position: " + SplashFragment.Companion.getPosition() + ", phoneNum: " + SplashFragment.Companion.getPhoneNum());
   }

   @Override
   public void onNewIntentReceived(Intent intent) {
      super.onNewIntentReceived(intent);
      // Only a param_source extra equal to "notification" brings the home tab forward. A null
      // intent or any other source keeps the current tab.
      Log.d("MainFragment::", "onNewIntent: " + (intent != null ? intent.getStringExtra("param_source") : null));
      if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("param_source") : null, "notification")) {
         this.showHomeFragment();
      }

   }

   @Override
   public void initView() {
      super.initView();
      // Without ads, the task tab and top bar are removed before any wiring. updateTabSelection
      // likewise reshows the top bar only when ads are enabled.
      if (!AdFlags.INSTANCE.isAdEnabled()) {
         this.hideTopViews();
      }

      ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_home_parent)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // isFastClick drops rapid repeat taps on the same view, so a double tap does not start
            // two switches.
            if (!ClickUtils.isFastClick(view)) {
               MainFragment.this.showHomeFragment();
            }

         }
      }));
      // Both the normal and the selected icon get the press animation bound to the parent, because
      // only one of them is visible at a time.
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_home_normal)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_home_parent));
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_home_selected)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_home_parent));
      ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_mine_parent)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (!ClickUtils.isFastClick(view)) {
               MainFragment.this.showMineFragment();
            }

         }
      }));
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_mine_normal)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_mine_parent));
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_mine_selected)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_mine_parent));
      ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_task_parent)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (!ClickUtils.isFastClick(view)) {
               MainFragment.this.showTaskFragment();
            }

         }
      }));
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_task_normal)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_task_parent));
      ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_task_selected)).press().bindTo((ConstraintLayout)this._$_findCachedViewById(R.id.cl_task_parent));
      // Opens home as the first tab: this creates HomeFragment, sets currentFragment and
      // highlights the home icon.
      this.showHomeFragment();
      ClickUtils.addClickEffect((TextView)this._$_findCachedViewById(R.id.tv_withdraw));
      ClickUtils.addClickEffect((ImageView)this._$_findCachedViewById(R.id.iv_red_packet));
      ((TextView)this._$_findCachedViewById(R.id.tv_withdraw)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (!ClickUtils.isFastClick(view)) {
               MainViewModel viewModel = MainFragment.this.getViewModel();
               FragmentActivity activity = MainFragment.this.getActivity();
               Intrinsics.checkNotNull(activity);
               Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
               // The mine tab opens only when checkLogin returns true. The flag is then cleared so
               // later balance updates keep the tips hidden too.
               if (viewModel.checkLogin(activity)) {
                  MainFragment.this.showMineFragment();
                  MainFragment.this.isCashVisible = false;
                  ViewAnimator.of((TextView)MainFragment.this._$_findCachedViewById(R.id.tv_withdraw_tips)).visibility().hide();
               }

            }
         }
      }));
      ((ImageView)this._$_findCachedViewById(R.id.iv_red_packet)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (!ClickUtils.isFastClick(view)) {
               MainViewModel viewModel = MainFragment.this.getViewModel();
               FragmentActivity activity = MainFragment.this.getActivity();
               Intrinsics.checkNotNull(activity);
               Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
               // Once login passes, the reward view is built or reused and shown with the current
               // ten-red list.
               if (viewModel.checkLogin(activity)) {
                  MainFragment.this.initRewardView();
               }

            }
         }
      }));
      LiveData liveData = this.getViewModel().getRedPacketCountData();
      FragmentActivity activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      liveData.observe(activity, (Observer)(new Observer<Integer>() {
         @Override
         public final void onChanged(Integer count) {
            // Writes each new red-packet count as plain text, for example 4 becomes "4". The null
            // check skips the write when no view exists.
            TextView countView = (TextView)MainFragment.this._$_findCachedViewById(R.id.tv_red_packet_count);
            if (countView != null) {
               countView.setText(String.valueOf(count.intValue()));
            }

         }
      }));
      // Draws the tips once from whatever user value the LiveData already holds. The user observer
      // redraws them on every change.
      this.updateWithdrawTips();
      liveData = this.getViewModel().getUserData();
      activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      liveData.observe(activity, (Observer)(new Observer<UserBean>() {
         @Override
         public final void onChanged(UserBean user) {
            // Shows the balance in its default string form and then recomputes the tips, which
            // read the same user value back from the LiveData.
            Log.d("MainFragment::", "initView: " + user);
            TextView moneyView = (TextView)MainFragment.this._$_findCachedViewById(R.id.tv_money);
            if (moneyView != null) {
               moneyView.setText(String.valueOf(user.getCurrentMoney()));
            }

            MainFragment.this.updateWithdrawTips();
         }
      }));
      liveData = this.getViewModel().getQuestionData();
      activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      liveData.observe(activity, (Observer)(new Observer<QuestionBean>() {
         @Override
         public final void onChanged(QuestionBean question) {
            // The level-reward icon shows only when the parsed correct count equals the parsed
            // level and is not zero. Null or unparsable strings count as 0, so level "5" with
            // count "5" shows it, while "0" and "0", "abc" and "abc", or "5" and "4" hide it.
            ImageView levelView = (ImageView)MainFragment.this._$_findCachedViewById(R.id.iv_level_reward);
            if (levelView != null) {
               String text = question.getQuestionLevel();
               Integer parsed;
               int level;
               if (text != null && (parsed = StringsKt.toIntOrNull(text)) != null) {
                  level = parsed;
               } else {
                  level = 0;
               }

               text = question.getCorrectCount();
               int correctCount;
               if (text != null && (parsed = StringsKt.toIntOrNull(text)) != null) {
                  correctCount = parsed;
               } else {
                  correctCount = 0;
               }

               if (correctCount == level && correctCount != 0) {
                  ViewAnimator.of((ImageView)MainFragment.this._$_findCachedViewById(R.id.iv_level_reward)).visibility().show();
               } else {
                  ViewAnimator.of((ImageView)MainFragment.this._$_findCachedViewById(R.id.iv_level_reward)).visibility().hide();
               }

            }
         }
      }));
      // Points Lottie at the images_cash_reward assets folder for the data_cash_reward.json
      // composition. Playback starts only through playLottieAnimation.
      LottieAnimationView lottieView = (LottieAnimationView)this._$_findCachedViewById(R.id.lottie_view);
      Intrinsics.checkNotNullExpressionValue(lottieView, "lottie_view");
      lottieView.setImageAssetsFolder("images_cash_reward");
      ((LottieAnimationView)this._$_findCachedViewById(R.id.lottie_view)).setAnimation("data_cash_reward.json");
      // The red-packet icon and count start gone. The ten-red observer reveals them when a
      // non-empty list arrives.
      if (this._$_findCachedViewById(R.id.tv_red_packet_count) != null) {
         ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_red_packet)).visibility().gone();
         ViewAnimator.of((TextView)this._$_findCachedViewById(R.id.tv_red_packet_count)).visibility().gone();
      }

   }

   /**
    * Runs AnswerApplication's initKeepLive when the InitChecker callback set up in loadData fires.
    */
   public final void onInitChecked() {
      AnswerApplication.Companion.initKeepLive();
   }

   /**
    * Preloads one reward ad only when the view model says so and the host activity is an ad
    * activity.
    */
   public final void showAdIfNeeded() {
      boolean shouldPreload = this.getViewModel().shouldPreloadReward();
      if (shouldPreload) {
         BaseAdActivity adActivity = ActivityUtils.getAdActivity(this.getActivity());
         if (adActivity != null) {
            adActivity.preLoadReward(1);
         }
      }

   }

   /**
    * Sets both views to GONE directly, with no animation, which leaves the home and mine tabs as
    * the only visible tabs.
    */
   public final void hideTopViews() {
      ConstraintLayout layout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_task_parent);
      Intrinsics.checkNotNullExpressionValue(layout, "cl_task_parent");
      layout.setVisibility(View.GONE);
      layout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_main_top);
      Intrinsics.checkNotNullExpressionValue(layout, "cl_main_top");
      layout.setVisibility(View.GONE);
   }

   /**
    * First resets all three tabs to their normal icon, then flips the one matching currentFragment
    * to its selected icon. The final else branch covers the mine tab, whichever fragment type it
    * holds.
    */
   public final void updateTabSelection() {
      ImageView view = (ImageView)this._$_findCachedViewById(R.id.iv_home_normal);
      Intrinsics.checkNotNullExpressionValue(view, "iv_home_normal");
      view.setVisibility(View.VISIBLE);
      view = (ImageView)this._$_findCachedViewById(R.id.iv_home_selected);
      Intrinsics.checkNotNullExpressionValue(view, "iv_home_selected");
      view.setVisibility(View.GONE);
      view = (ImageView)this._$_findCachedViewById(R.id.iv_task_normal);
      Intrinsics.checkNotNullExpressionValue(view, "iv_task_normal");
      view.setVisibility(View.VISIBLE);
      view = (ImageView)this._$_findCachedViewById(R.id.iv_task_selected);
      Intrinsics.checkNotNullExpressionValue(view, "iv_task_selected");
      view.setVisibility(View.GONE);
      view = (ImageView)this._$_findCachedViewById(R.id.iv_mine_normal);
      Intrinsics.checkNotNullExpressionValue(view, "iv_mine_normal");
      view.setVisibility(View.VISIBLE);
      view = (ImageView)this._$_findCachedViewById(R.id.iv_mine_selected);
      Intrinsics.checkNotNullExpressionValue(view, "iv_mine_selected");
      view.setVisibility(View.GONE);
      if (Intrinsics.areEqual(this.currentFragment, this.homeFragment)) {
         view = (ImageView)this._$_findCachedViewById(R.id.iv_home_normal);
         Intrinsics.checkNotNullExpressionValue(view, "iv_home_normal");
         view.setVisibility(View.GONE);
         view = (ImageView)this._$_findCachedViewById(R.id.iv_home_selected);
         Intrinsics.checkNotNullExpressionValue(view, "iv_home_selected");
         view.setVisibility(View.VISIBLE);
         // With ads on, the top bar animates in for home and task and out for mine.
         if (AdFlags.INSTANCE.isAdEnabled()) {
            ViewAnimator.of((ConstraintLayout)this._$_findCachedViewById(R.id.cl_main_top)).visibility().show();
         }
      } else if (Intrinsics.areEqual(this.currentFragment, this.taskFragment)) {
         view = (ImageView)this._$_findCachedViewById(R.id.iv_task_normal);
         Intrinsics.checkNotNullExpressionValue(view, "iv_task_normal");
         view.setVisibility(View.GONE);
         view = (ImageView)this._$_findCachedViewById(R.id.iv_task_selected);
         Intrinsics.checkNotNullExpressionValue(view, "iv_task_selected");
         view.setVisibility(View.VISIBLE);
         if (AdFlags.INSTANCE.isAdEnabled()) {
            ViewAnimator.of((ConstraintLayout)this._$_findCachedViewById(R.id.cl_main_top)).visibility().show();
         }
      } else {
         view = (ImageView)this._$_findCachedViewById(R.id.iv_mine_normal);
         Intrinsics.checkNotNullExpressionValue(view, "iv_mine_normal");
         view.setVisibility(View.GONE);
         view = (ImageView)this._$_findCachedViewById(R.id.iv_mine_selected);
         Intrinsics.checkNotNullExpressionValue(view, "iv_mine_selected");
         view.setVisibility(View.VISIBLE);
         if (AdFlags.INSTANCE.isAdEnabled()) {
            ViewAnimator.of((ConstraintLayout)this._$_findCachedViewById(R.id.cl_main_top)).visibility().hide();
         }
      }

   }

   /**
    * Does nothing if the tips view is absent. With no user or no balance, the tips and the
    * level-reward icon both go away; otherwise the tips text is rebuilt from the balance.
    */
   public final void updateWithdrawTips() {
      if (this._$_findCachedViewById(R.id.tv_withdraw_tips) != null) {
         UserBean user = this.getViewModel().getUserData().getValue();
         Double money;
         if (user != null) {
            money = user.getCurrentMoney();
         } else {
            money = null;
         }

         if (money == null) {
            ViewAnimator.of((TextView)this._$_findCachedViewById(R.id.tv_withdraw_tips)).visibility().gone();
            ViewAnimator.of((ImageView)this._$_findCachedViewById(R.id.iv_level_reward)).visibility().gone();
         } else {
            // The tips show while isCashVisible is true and are hidden once withdraw was tapped.
            if (this.isCashVisible) {
               ViewAnimator.of((TextView)this._$_findCachedViewById(R.id.tv_withdraw_tips)).visibility().show();
            } else {
               ViewAnimator.of((TextView)this._$_findCachedViewById(R.id.tv_withdraw_tips)).visibility().hide();
            }

            // Next withdrawal threshold above the current balance; from 2000 on it stays 2000 with
            // nothing left to earn.
            double target;
            if (money < 300) {
               target = 300.0D;
            } else if (money < 500) {
               target = 500.0D;
            } else if (money < 1000) {
               target = 1000.0D;
            } else {
               target = 2000.0D;
            }

            // Truncates the remaining amount to two decimals. A balance of 123.456 gets target
            // 300, and 176.544 × 100 = 17654.4, which truncates to 17654 and gives "176.54".
            // Math.max keeps it from going negative: a balance of 2500 gives "0.0".
            String remainText = (int)(Math.max(target - money, 0) * 100) / 100.0F + "元";
            // The target is always a whole number of yuan, such as "300元".
            String targetText = (int)target + "元";
            TextView tipsView = (TextView)this._$_findCachedViewById(R.id.tv_withdraw_tips);
            Intrinsics.checkNotNullExpressionValue(tipsView, "tv_withdraw_tips");
            // The tip is the remaining amount, a line break, then the target. Both amount strings
            // are passed as the parts to highlight.
            tipsView.setText((CharSequence)SpanTextHelper.highlight(SpanTextHelper.INSTANCE, "再赚" + remainText + "\n可提现" + targetText + " ", new String[]{remainText, targetText}, (Integer)null, (Integer)null, 12, (Object)null));
         }
      }

   }

   /**
    * Builds the RewardView once, after converting the activity's resource density to a 375-wide
    * design through AutoSizeCompat. It then shows the view in cl_content with the current ten-red
    * list and requests fresh data for the next show.
    */
   public final void initRewardView() {
      if (this.rewardView == null) {
         Activity activity = this.getActivity();
         Intrinsics.checkNotNull(activity);
         Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
         AutoSizeCompat.autoConvertDensity(activity.getResources(), 375.0F, true);
         FragmentActivity fragmentActivity = this.getActivity();
         Intrinsics.checkNotNull(fragmentActivity);
         Intrinsics.checkNotNullExpressionValue(fragmentActivity, "activity!!");
         this.rewardView = new RewardView(fragmentActivity);
      }

      RewardView rewardView = this.rewardView;
      Intrinsics.checkNotNull(rewardView);
      ConstraintLayout content = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_content);
      Intrinsics.checkNotNullExpressionValue(content, "cl_content");
      // The ten-red LiveData must already hold a list; checkNotNull throws if no value has been
      // set yet.
      ArrayList tenRedData = this.getViewModel().getTenRedData().getValue();
      Intrinsics.checkNotNull(tenRedData);
      Intrinsics.checkNotNullExpressionValue(tenRedData, "mViewModel.mTenRedData.value!!");
      rewardView.show(content, tenRedData);
      this.getViewModel().requestTenRedData();
   }

   /**
    * Starts the cash-reward animation configured in initView.
    */
   public final void playLottieAnimation() {
      ((LottieAnimationView)this._$_findCachedViewById(R.id.lottie_view)).playAnimation();
   }

   /**
    * Re-selecting the current child does nothing. Otherwise one transaction fades out and hides
    * the current child, then either shows the target if it is already added or adds it to fl_main,
    * tagged with its class name, and puts the transaction on the back stack. Each tab is therefore
    * added once and afterwards only toggled.
    */
   public final void switchFragment(BaseFragment fragment) {
      boolean isCurrent = Intrinsics.areEqual(this.currentFragment, fragment);
      if (!isCurrent) {
         LogExtensionKt.log("switchFragment: " + fragment.getClass().getName(), "MainFragment::");
         FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
         Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
         transaction.setCustomAnimations(com.svkj.cydwjsb.R.animator.fade_in, com.svkj.cydwjsb.R.animator.fade_out);
         BaseFragment current = this.currentFragment;
         if (current != null) {
            Intrinsics.checkNotNull(current);
            transaction.hide(current);
         }

         if (fragment.isAdded()) {
            transaction.show(fragment);
         } else {
            transaction.addToBackStack(null);
            transaction.add(com.svkj.cydwjsb.R.id.fl_main, fragment, fragment.getClass().getName());
         }

         // commitAllowingStateLoss lets a switch commit even after the activity has saved its
         // state, for example on a notification intent, without throwing. The change may then be
         // missing after a state restore.
         transaction.commitAllowingStateLoss();
         // Set right after the commit so that the updateTabSelection call that follows sees the
         // new tab.
         this.currentFragment = fragment;
      }

   }

   /**
    * Creates home on first use, then switches to it and refreshes the icons, in the same order as
    * the other tabs.
    */
   public final void showHomeFragment() {
      if (this.homeFragment == null) {
         this.homeFragment = new HomeFragment();
      }

      HomeFragment homeFragment = this.homeFragment;
      Intrinsics.checkNotNull(homeFragment);
      this.switchFragment(homeFragment);
      this.updateTabSelection();
   }

   /**
    * The ad flag is read only the first time. A later change in the flag does not swap an existing
    * mine fragment.
    */
   public final void showMineFragment() {
      if (this.mineFragment == null) {
         if (AdFlags.INSTANCE.isAdEnabled()) {
            this.mineFragment = new MineFragment();
         } else {
            this.mineFragment = new SettingFragment();
         }
      }

      BaseFragment mineFragment = this.mineFragment;
      Intrinsics.checkNotNull(mineFragment);
      this.switchFragment(mineFragment);
      this.updateTabSelection();
   }

   /**
    * Forces the lazy, so the first call needs an attached activity.
    */
   public final MainViewModel getViewModel() {
      return (MainViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for an id and looks it up in the root view on a miss. It returns null
    * before the view is created or after it is destroyed. A miss that finds nothing caches null,
    * so the lookup is repeated on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         result = this.getView();
         if (result == null) {
            return null;
         }

         cached = result.findViewById(id);
         this.viewCache.put(id, cached);
         result = cached;
      }

      return result;
   }

   @Override
   public int getLayoutId() {
      return com.svkj.cydwjsb.R.layout.fragment_main;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache after teardown stops later handlers from reaching views of the old
      // layout.
      this._$_clearFindViewByIdCache();
   }

   /**
    * Supplies viewModelLazy. It takes MainViewModel from the activity's ViewModelProvider, so the
    * activity must be attached on first access or checkNotNull throws.
    */
   final class ViewModelInitializer extends Lambda<MainViewModel> implements Function0<MainViewModel> {
      ViewModelInitializer() {
         super(0);
      }

      @Override
      public final MainViewModel invoke() {
         FragmentActivity activity = MainFragment.this.getActivity();
         Intrinsics.checkNotNull(activity);
         return new ViewModelProvider(activity).get(MainViewModel.class);
      }
   }
}
