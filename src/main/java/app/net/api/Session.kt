/*
 * Holds the signed-in token and user id, the shared LiveData, and the loaders that fill them
 * through ApiClient. checkLogin starts a sign-in when no token is held and returns false at once;
 * on success it stores the token and id, loads the user and posts LoginSuccessEvent. Each loader
 * sets its value only on a successful response, so a failure leaves the old value. logout clears
 * the ids and resets the user, the packets and the tasks to empty values.
 */
package app.net.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.common.core.event.LoginSuccessEvent
import app.signin.WxAuth
import com.belranex.answer.model.QuestionBean
import com.belranex.answer.model.TenRedBean
import com.belranex.answer.model.UnFinishedBean
import com.belranex.answer.model.UserBean
import com.belranex.answer.model.WxLoginBean
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** The one session the view models share; it starts signed out. LiveData values are never set to null. */
object Session {
    var token: String? = null
    var userId: String? = null
    val user = MutableLiveData(signedOutUser())
    val question = MutableLiveData<QuestionBean>()
    val tenRed = MutableLiveData<ArrayList<Long>>()
    val tasks = MutableLiveData<UnFinishedBean>()

    fun checkLogin(activity: FragmentActivity): Boolean {
        if (token != null) return true
        val scope = activity.lifecycleScope
        // The request runs on the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed first.
        ApiClient.request<WxLoginBean>(scope, { it.wxLogin(ApiClient.body("code" to WxAuth.requestCode())) }, {
            token = it!!.token
            userId = it.userId
            loadUser(scope)
            EventBus.getDefault().post(LoginSuccessEvent())
        })
        return false
    }

    fun loadUser(scope: CoroutineScope) =
        ApiClient.request<UserBean>(scope, { it.getUserInfo(userId) }, { user.value = it!! })

    fun loadTenRed(scope: CoroutineScope) =
        ApiClient.request<TenRedBean>(scope, { it.getTenRed(userId) }, { tenRed.value = ArrayList(it!!.redNos) })

    fun loadTasks(scope: CoroutineScope) =
        ApiClient.request<UnFinishedBean>(scope, { it.getUnFinishedUserTasks() }, { tasks.value = it!! })

    private fun signedOutUser() = UserBean().apply { currentMoney = 0.0 }

    fun logout() {
        token = null
        userId = null
        user.value = signedOutUser()
        tenRed.value = ArrayList()
        tasks.value = UnFinishedBean().apply { tasks = ArrayList() }
    }
}
