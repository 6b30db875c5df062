/*
 * Serves the main screen's data straight from Session's LiveData and starts Session's loads on
 * viewModelScope. The packet count and the task badge are mapped views, so they update whenever
 * Session's lists are set. completeTask reloads the user and the tasks after a successful
 * completion.
 */
package app.lib.core.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ad.base.AdFlags
import app.net.api.ApiClient
import app.net.api.Session
import com.belranex.answer.model.QuestionBean
import com.belranex.answer.model.UnFinishedBean
import com.belranex.answer.model.UserBean

class MainViewModel : ViewModel() {
    private val redPacketCount = Session.tenRed.map { it.size }
    private val taskBadge = Session.tasks.map { it.count }

    fun requestData() {
        Session.loadUser(viewModelScope)
        Session.loadTasks(viewModelScope)
    }

    fun requestTenRedData() = Session.loadTenRed(viewModelScope)

    fun getTenRedData(): LiveData<ArrayList<Long>> = Session.tenRed

    fun getRedPacketCountData(): LiveData<Int> = redPacketCount

    fun getTaskBadgeData(): LiveData<Int> = taskBadge

    fun getTasksData(): LiveData<UnFinishedBean> = Session.tasks

    fun getUserData(): LiveData<UserBean> = Session.user

    fun getQuestionData(): LiveData<QuestionBean> = Session.question

    fun checkLogin(activity: FragmentActivity) = Session.checkLogin(activity)

    /**
     * Preloading a reward ad needs both the reward switch set at launch and a session token from
     * login.
     */
    fun shouldPreloadReward() = AdFlags.isRewardEnabled && Session.token != null

    fun completeTask(taskId: String) = ApiClient.request<String>(viewModelScope,
        { it.completedTask(ApiClient.body("taskId" to taskId)) }, { requestData() })
}
