/*
 * Builds the quiz's alert dialogs for answer results, withdrawal and rules. Most go through one
 * builder helper that makes a non-cancellable dialog with a single button running the caller's
 * callback, so the player must press it to go on. Amounts are formatted to two decimals, and a
 * null amount shows as 0.00.
 */
package app.common.core.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.net.api.Session
import com.belranex.answer.model.QuestionBean
import com.belranex.answer.model.SelectionBean
import com.belranex.answer.model.UserBean

object DialogManager {
    private fun build(activity: FragmentActivity, title: String, message: String, button: String, click: () -> Unit) =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(button) { _, _ -> click() }

    private fun money(value: Double?) = "%.2f".format(value ?: 0.0)

    fun showAnswerResult(activity: FragmentActivity, remaining: Int, next: () -> Unit) {
        build(activity, "回答错误", "再答对${remaining}题就能提现，继续加油", "继续答题", next).show()
    }

    fun showSuccessResult(activity: FragmentActivity, user: UserBean, bean: SelectionBean, question: QuestionBean?, next: () -> Unit) {
        // The balance adds this answer's reward to the stored balance, so 1.20 plus 0.35 shows
        // 1.55. A null stored balance counts as 0.
        build(activity, "回答正确", "本题获得${money(bean.money)}元\n当前余额${money((user.currentMoney ?: 0.0) + bean.money)}元", "继续答题", next).show()
    }

    private fun balance(user: UserBean?) = "当前余额${money(user?.currentMoney)}元"

    /** The dialog is shown again later: each showing reads the session's balance anew. */
    fun showWithdraw(activity: FragmentActivity, user: UserBean, go: () -> Unit): AlertDialog =
        build(activity, "提现", balance(user), "去提现", go)
            .setNegativeButton("关闭", null).setCancelable(true).create().apply {
                // Reading Session.user on each show, not the user passed in, keeps a reused
                // dialog's balance current.
                setOnShowListener { setMessage(balance(Session.user.value)) }
                show()
            }

    fun showRule(activity: FragmentActivity) {
        AlertDialog.Builder(activity).setTitle("活动规则")
            .setMessage("1. 每题选出正确答案，答对可获得现金奖励。\n2. 答对题数达到关卡要求即可提现。\n3. 答错可观看视频复活，继续答题。")
            .setPositiveButton("知道了", null).show()
    }
}
