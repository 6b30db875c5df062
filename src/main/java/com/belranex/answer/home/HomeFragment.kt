/*
 * Runs a two-choice quiz screen inside a parent MainFragment. loadQuestion asks the
 * activity-shared QuestionViewModel for a question, then fills in the text, both answers, the
 * progress and the tips, plays the question's music and slides the answers in. A tap on A or B
 * goes through onAnswerClick to the view model, and the result opens a success or failure dialog.
 * When that dialog closes, the next question loads, or every fifth question (with rewards enabled)
 * a reward ad is shown after the companion questionType is set. The ad's close arrives as a
 * FlagHolder event, and onRewardCloseEvent and getAdReward read questionType to decide how to
 * claim and continue. The tips helper and music player are created in loadData, paused and resumed
 * with the pause and hidden state, and released in onDestroyView.
 */
package com.belranex.answer.home

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.anim.ViewAnimator
import app.common.anim.animator.PropAnimator
import app.common.anim.props.ViewProps
import app.common.anim.step.AnimStep
import app.ad.model.FlagHolder
import app.common.core.event.LoginOutEvent
import app.common.core.event.LoginSuccessEvent
import app.common.core.event.UserInfoChangedEvent
import app.ad.base.AdFlags
import app.ad.base.BaseFragment
import app.common.core.ui.dialog.DialogManager
import app.common.core.ui.dialog.TextFormatter
import app.common.core.ui.tips.MusicPlayer
import app.common.core.ui.tips.RewardTipsHelper
import app.common.core.ui.tips.TipState
import app.common.core.ui.util.AppUtils
import app.common.core.ui.util.ViewUtils
import app.common.core.viewmodel.QuestionViewModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.tencent.mmkv.MMKV
import com.belranex.answer.R
import com.belranex.answer.main.MainFragment
import com.belranex.answer.model.SelectionBean
import com.belranex.answer.view.MainProgressView
import com.belranex.answer.view.MainTopMarqueeView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment() {
    /**
     * Companion state is shared by every instance and outlives any one view, so the type set
     * before an ad is shown is still there when the close event arrives. This class reads rewardNo
     * and rewardMoney but only ever assigns questionType.
     */
    companion object {
        var questionType = "1"//1复活/答错,2答对

        var rewardNo = ""

        var rewardMoney = 0.0
    }

    /**
     * Null until loadData runs, so every use goes through a safe call.
     */
    private var rewardHelper: RewardTipsHelper? = null
    private var musicPlayer: MusicPlayer? = null
    /**
     * Built once by showWithdrawDialog and shown again on later taps rather than rebuilt.
     */
    private var withdrawDialog: AlertDialog? = null
    /**
     * Set false when an answer is sent and true only when a new question arrives, so each question
     * takes one answer.
     */
    private var answerClickable = true

    /**
     * The answers start 1080 down on the Y axis and end at 0, so each new pair slides up into
     * place.
     */
    private val startAnimator: PropAnimator =
        PropAnimator("start").apply { add(ViewProps.TRANSLATE_Y, 1080F) }
    private val endAnimator: PropAnimator = PropAnimator("end").apply { add(ViewProps.TRANSLATE_Y, 0F) }
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. The
     * activity!! throws if this is first read while detached.
     */
    private val mViewModel: QuestionViewModel by lazy {
        ViewModelProvider(activity!!).get(QuestionViewModel::class.java)
    }

    /**
     * Shared ending for a right answer, whether or not an ad came between.
     */
    private fun answerSuccessFinish() {
        getMainParent().playLottieAnimation()
        if (AdFlags.isRewardEnabled) {
            rewardHelper?.showState(TipState.COIN)
        }
        // The coin tip and paused music are restored after 3 s on the view's scope, so nothing runs
        // after the view is gone, and the music only while shown. The next question loads right away
        // and does not wait for this.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            rewardHelper?.reset()
            if (isResumed && !isHidden) musicPlayer?.resume()
        }
        loadQuestion()
    }

    private fun dealWithFirstShow() {
        // Only reads and logs the stored flag, defaulting to false; nothing here writes it.
        val old = MMKV.defaultMMKV().decodeBool("first_show", false)
        Log.d("HomeFragment::", "dealWithFirstShow: firstShow:$old")
        if (!old && AdFlags.isRewardEnabled) {
            // 首次展示不做额外处理
        }
    }

    /**
     * Claims the reward for the ad that just closed, chosen by the type stored before it was
     * shown. Any other type, such as "5", does nothing.
     */
    private fun getAdReward() {
        Log.d(
            "HomeFragment::",
            "getAdReward: type: $questionType, money: $rewardMoney, no: $rewardNo"
        )
        when (questionType) {
            "1", "2" -> {
                // For type "1" a success revives the player: the tips are reset, the music resumes
                // and a new question loads. For type "2" the reward toast is shown and the success
                // ending runs.
                mViewModel.receiveVideoReward(
                    questionType,
                    {
                        if (questionType == "1") {
                            AppUtils.showToast(activity, "复活成功")
                            rewardHelper?.reset()
                            musicPlayer?.resume()
                            loadQuestion()
                        } else {
                            showRewardToast()
                            answerSuccessFinish()
                        }
                    },
                    {
                        // Without the video reward the question flow goes on, as after an unwatched ad.
                        rewardHelper?.reset()
                        musicPlayer?.resume()
                        loadQuestion()
                    }
                )
            }

            "3", "4" -> {
                // 领取钱
                if (rewardMoney <= 0) {
                    // Type "3" is sent as "1" and "4" as "2". On success the user info is
                    // refreshed, so the mUserBean observer in loadData updates the counters.
                    mViewModel.receiveRedPacket(
                        if (questionType == "3") "1" else "2",
                        rewardNo,
                        {
                            AppUtils.showToast(activity, "领取成功")
                            mViewModel.refreshUserInfo()
                        },
                        {}
                    )
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the views and dialogs can be touched directly. A true flag
     * claims the reward; otherwise the flow goes on as if no ad was shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardCloseEvent(event: FlagHolder) {
        Log.d("HomeFragment::", "onRewardCloseEvent: type: $questionType")
        // Type "5" is ignored entirely: no claim and no next question.
        if (questionType == "5") {
            return
        }
        if (event.flag) {
            getAdReward()
        } else {
            rewardHelper?.reset()
            musicPlayer?.resume()
            loadQuestion()
            if (rewardMoney > 0 && questionType != "3" && questionType == "4") {
                // 不做额外处理
            }
        }
    }

    /**
     * The cast throws if this fragment is not hosted directly by a MainFragment.
     */
    private fun getMainParent(): MainFragment {
        return (parentFragment as MainFragment)
    }

    /**
     * Called from initView when rewards are disabled. iv_main_red_tips is set GONE and then
     * INVISIBLE; the last call wins, so it keeps its space in the layout.
     */
    private fun hideDefaultViews() {
        requireView().findViewById<ImageView>(R.id.iv_answer_more).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_continue_count).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_main_red_tips).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_main_red_tips).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_main_red_tips).visibility = View.INVISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red).visibility = View.GONE
        requireView().findViewById<MainProgressView>(R.id.main_progress_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_main_bottom_tips).visibility = View.GONE
        requireView().findViewById<CheckBox>(R.id.cb_dan_mu).visibility = View.GONE
    }

    /**
     * Swaps the animated red packet for the static tip text and icon.
     */
    private fun showRedTips() {
        if (!AdFlags.isRewardEnabled) return
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_main_red_tips).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_main_red_tips).visibility = View.VISIBLE
    }

    /**
     * Needs a loaded question and a logged-in user. On a request error only the bottom layout
     * changes and answerClickable stays false, so taps are ignored until loadQuestion succeeds.
     */
    private fun onAnswerClick(answer: String?) {
        Log.d("HomeFragment::", "onAnswerClick: mAnswerButtonClickable: $answerClickable")
        if (mViewModel.mQuestionBean.value != null && mViewModel.checkLogin(activity!!)) {
            if (!answerClickable) return
            answerClickable = false
            mViewModel.answerQuestion(answer,
                mViewModel.mQuestionBean.value!!.questionId,
                {
                    if (it.result) {
                        onAnswerSuccess(it)
                    } else {
                        onAnswerFailure()
                    }
                },
                {
                    showBottomLayout()
                })
        }
    }

    /**
     * The dialog gets the number still to answer, level minus correct count, with unparsable
     * values read as 0. For example, level "10" and count "7" give 3.
     */
    private fun onAnswerFailure() {
        Log.d("HomeFragment::", "onAnswerFailure: ")
        rewardHelper?.showState(TipState.ERROR)
        musicPlayer?.pause()
        DialogManager.showAnswerResult(
            activity!!,
            (mViewModel.mQuestionBean.value!!.questionLevel?.toIntOrNull()
                ?: 0) - (mViewModel.mQuestionBean.value!!.correctCount?.toIntOrNull() ?: 0)
        ) {
            // Counting by questionNum, a number one below a multiple of 5 preloads the ad and a
            // multiple of 5 shows it. For example, 9 preloads and 10 sets type "1" and plays it;
            // the close event then continues the flow.
            if ((mViewModel.mQuestionBean.value!!.questionNum % 5 == 4) && AdFlags.isRewardEnabled) {
                AppUtils.getRewardAd(activity)?.preLoadReward(1)
            }
            if ((mViewModel.mQuestionBean.value!!.questionNum % 5 == 0)  && AdFlags.isRewardEnabled) {
                questionType = "1"
                AppUtils.getRewardAd(activity)?.showReward(1)
            } else {
                rewardHelper?.reset()
                musicPlayer?.resume()
                loadQuestion()
            }
        }
        // Reported as soon as the dialog opens, not when it closes.
        mViewModel.reportAnswer("1", "1")
    }

    /**
     * With a user loaded, the success dialog is shown and the question flow waits for it to close.
     */
    private fun onAnswerSuccess(bean: SelectionBean) {
        Log.d("HomeFragment::", "onAnswerSuccess: ")
        // With no user loaded there is no balance to show, so the dialog is skipped and the next
        // question loads.
        if (mViewModel.mUserBean.value == null) return answerSuccessFinish()
        rewardHelper?.showState(TipState.RIGHT)
        musicPlayer?.pause()
        DialogManager.showSuccessResult(
            activity!!,
            mViewModel.mUserBean.value!!,
            bean,
            mViewModel.mQuestionBean.value
        ) {
            // Same every-fifth-question ad schedule as onAnswerFailure, but it sets type "2", so
            // the ad's close runs the success ending.
            if ((mViewModel.mQuestionBean.value!!.questionNum % 5 == 4) && AdFlags.isRewardEnabled) {
                AppUtils.getRewardAd(activity)?.preLoadReward(1)
            }
            if ((mViewModel.mQuestionBean.value!!.questionNum % 5 == 0) && AdFlags.isRewardEnabled) {
                questionType = "2"
                AppUtils.getRewardAd(activity)?.showReward(1)
            } else {
                answerSuccessFinish()
            }
        }
        mViewModel.reportAnswer("1", "0")
    }

    /**
     * Uses view?. because this also runs from onPause, when the view may already be gone.
     */
    private fun pauseAll() {
        rewardHelper?.pause()
        musicPlayer?.pause()
        view?.findViewById<MainTopMarqueeView>(R.id.main_top_marquee_view)?.stopMarquee()
    }

    /**
     * A fragment that is resumed while hidden keeps its music, tips and marquee stopped.
     */
    private fun resumeAll() {
        if (!isHidden) {
            rewardHelper?.resume()
            musicPlayer?.resume()
            view?.findViewById<MainTopMarqueeView>(R.id.main_top_marquee_view)?.startMarquee()
        }
    }

    /**
     * On success the question is stored in the view model before the views are filled, so the
     * click handlers read the same question. Failures inside the try, such as fewer than two items
     * or a missing view, are only printed, and the animation still runs.
     */
    private fun loadQuestion() {
        mViewModel.requestQuestion(
            {
                dealWithFirstShow()
                answerClickable = true
                mViewModel.mQuestionBean.value = it
                try {
                    requireView().findViewById<TextView>(R.id.tv_question_num).setText(it.questionId)
                    requireView().findViewById<TextView>(R.id.tv_question).setText(it.questionDesc)
                    requireView().findViewById<TextView>(R.id.tv_answer1).setText(it.items[0])
                    requireView().findViewById<TextView>(R.id.tv_answer2).setText(it.items[1])
                    // For example, correctCount "3" with questionLevel "10" shows 3/10 and a ratio
                    // of 0.3. When both are equal and not zero, the withdraw message and the red
                    // packet replace the count.
                    val level = it.questionLevel?.toIntOrNull() ?: 0
                    val num = it.correctCount?.toIntOrNull() ?: 0
                    requireView().findViewById<TextView>(R.id.tv_main_red_tips)
                        .setText(TextFormatter.format("$num/$level", arrayOf("$num")))
                    requireView().findViewById<MainProgressView>(R.id.main_progress_view)
                        .setRatio(num * 1f / level)
                    if (num == level && num != 0) {
                        requireView().findViewById<TextView>(R.id.tv_main_bottom_tips).setText("恭喜获得提现机会，快去提现吧")
                        showLottieRedPacket()
                    } else {
                        showRedTips()
                        val remaining = level - num
                        requireView().findViewById<TextView>(R.id.tv_main_bottom_tips).text = TextFormatter.format(
                            "继续答对" + remaining + "道题，再次提现哦",
                            arrayOf("$remaining", "提现")
                        )
                    }
                    // Music starts only while visible; a hidden fragment leaves it off until it is
                    // shown again.
                    if (!isHidden) {
                        musicPlayer?.play(it.musicUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startTextAnimation()
            },
            {
                showBottomLayout()
            })
    }

    /**
     * Both answers restart from the start position each time. The second waits 50 ms, so they
     * arrive one after the other.
     */
    private fun startTextAnimation() {
        ViewAnimator.of(requireView().findViewById<TextView>(R.id.tv_answer1))
            .reset()
            .from(startAnimator)
            .to(endAnimator, AnimStep())
        ViewAnimator.of(requireView().findViewById<TextView>(R.id.tv_answer2))
            .reset()
            .from(startAnimator)
            .to(endAnimator, AnimStep().apply { setDelay(50L) })
    }

    /**
     * If no user is loaded and no dialog exists yet, withdrawDialog is still null and nothing is
     * shown.
     */
    private fun showWithdrawDialog() {
        if (withdrawDialog == null && mViewModel.mUserBean.value != null) {
            withdrawDialog =
                DialogManager.showWithdraw(activity!!, mViewModel.mUserBean.value!!) {
                    getMainParent().showMineFragment()
                }
        } else {
            withdrawDialog?.show()
        }
    }

    /**
     * Shared error handler for question and answer requests: it shows the failure layout in place
     * of the loading one. view?. lets a late callback after the view is gone do nothing.
     */
    private fun showBottomLayout() {
        view?.findViewById<ConstraintLayout>(R.id.layout_bottom_failure)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.layout_bottom_loading)?.visibility = View.GONE
    }

    /**
     * Loops the red-packet animation with no end count; the static tip views are hidden while it
     * shows.
     */
    private fun showLottieRedPacket() {
        if (!AdFlags.isRewardEnabled) return
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_main_red_tips).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_main_red_tips).visibility = View.INVISIBLE
        val view = requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red)
        view.setImageAssetsFolder("images_tixian")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red)
            .setAnimation("tixian_data.json")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red).repeatCount = LottieDrawable.INFINITE
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red).playAnimation()
    }

    /**
     * A centered short toast with a custom layout, shown after a type "2" reward is claimed.
     */
    private fun showRewardToast() {
        val toast = Toast(activity)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = View.inflate(activity, com.svkj.cydwjsb.R.layout.layout_reward_toast, null)
        toast.show()
    }

    /**
     * The helpers are created before the first loadQuestion, because its callbacks use them.
     */
    override fun loadData() {
        super.loadData()

        rewardHelper = RewardTipsHelper(activity!!)
        rewardHelper!!.reset()
        musicPlayer = MusicPlayer(activity!!)
        // Observed against the activity, not the view, so updates can arrive while no view exists;
        // view?. skips those. Each update that reaches a view also posts UserInfoChangedEvent.
        mViewModel.mUserBean.observe(activity!!) {
            view?.findViewById<TextView>(R.id.tv_main_daily_withdraw)?.apply {
                requireView().findViewById<TextView>(R.id.tv_main_daily_withdraw).text = "${it.todayCorrectCount}/100"
                requireView().findViewById<TextView>(R.id.tv_question_right_num).text = "${it.totalCorrectCount}"
                requireView().findViewById<TextView>(R.id.tv_continue_count).text = "${it.continueTime}"
                EventBus.getDefault().post(UserInfoChangedEvent())
            }
        }
        loadQuestion()
    }

    /**
     * Every click handler first drops fast repeat taps. The withdraw and red-tip buttons also
     * require login.
     */
    override fun initView() {
        super.initView()
        if (!AdFlags.isRewardEnabled) {
            hideDefaultViews()
        }
        ViewUtils.applyBold(requireView().findViewById<TextView>(R.id.tv_answer1))
        ViewUtils.applyBold(requireView().findViewById<TextView>(R.id.tv_answer2))
        ViewUtils.applyPressEffect(requireView().findViewById<ImageView>(R.id.iv_main_withdraw))
        ViewUtils.applyPressEffect(requireView().findViewById<ImageView>(R.id.iv_main_red_tips))
        ViewUtils.applyPressEffect(requireView().findViewById<ImageView>(R.id.iv_answer_more))
        requireView().findViewById<TextView>(R.id.tv_answer1).setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            onAnswerClick("A")
        }
        requireView().findViewById<TextView>(R.id.tv_answer2).setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            onAnswerClick("B")
        }
        requireView().findViewById<ImageView>(R.id.iv_main_withdraw).setOnClickListener {
            if (ViewUtils.isFastClick(it) || !mViewModel.checkLogin(activity!!)) return@setOnClickListener
            showWithdrawDialog()
        }
        // When the correct count has reached the level, the tap opens the parent's mine page;
        // otherwise it toasts the number still needed. For example, level 10 with 7 correct asks
        // for 3 more. With both at 0, the page opens.
        requireView().findViewById<ImageView>(R.id.iv_main_red_tips).setOnClickListener {
            if (ViewUtils.isFastClick(it) || !mViewModel.checkLogin(activity!!) || mViewModel.mQuestionBean.value == null) return@setOnClickListener
            val level = mViewModel.mQuestionBean.value!!.questionLevel?.toIntOrNull() ?: 0
            val num = mViewModel.mQuestionBean.value!!.correctCount?.toIntOrNull() ?: 0
            if (level == num) {
                getMainParent().showMineFragment()
            } else {
                AppUtils.showToast(activity, "继续答对" + (level - num) + "题，再次提现哦")
            }
        }
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view_red)
            .setOnClickListener {
                if (ViewUtils.isFastClick(it)) return@setOnClickListener
                getMainParent().showMineFragment()
            }
        requireView().findViewById<ImageView>(R.id.iv_answer_more).setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            DialogManager.showRule(activity!!)
        }
        // With no stored choice, the checkbox starts checked.
        requireView().findViewById<CheckBox>(R.id.cb_dan_mu).isChecked =
            mViewModel.mDanMuEnabled.value ?: true
        requireView().findViewById<CheckBox>(R.id.cb_dan_mu)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.switchDanMu(isChecked)
            }
    }

    /**
     * Releases the helpers created in loadData; a later loadData creates new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rewardHelper?.destroy()
        musicPlayer?.release()
    }

    /**
     * Hiding pauses the tips, music and marquee; showing resumes them through resumeAll's own
     * hidden check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pauseAll()
        } else {
            resumeAll()
        }
    }

    /**
     * After a logout the view model state is reset, user info and data are refreshed, and a fresh
     * question loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        Log.d("HomeFragment::", "onLoginOutEvent: ")
        mViewModel.onLoginOut()
        mViewModel.refreshUserInfo()
        mViewModel.refreshData()
        loadQuestion()
    }

    /**
     * Mirrors onLoginOutEvent, so a fresh question follows the new login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        Log.d("HomeFragment::", "onLoginSuccessEvent: ")
        mViewModel.onLoginSuccess()
        mViewModel.refreshUserInfo()
        mViewModel.refreshData()
        loadQuestion()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        pauseAll()
    }

    override fun onResume() {
        super.onResume()
        resumeAll()
    }

    override fun getLayoutId(): Int {
        return com.svkj.cydwjsb.R.layout.fragment_home
    }
}
