/*
 * Drives the question screen through ApiClient.request and the shared Session. It fetches
 * questions, submits answers and claims rewards, each with ok and fail callbacks run on
 * viewModelScope. The question and user LiveData are Session's own objects, so loads started here
 * reach every screen that observes Session. A correct or wrong answer and a video reward both
 * refresh the user to pick up the new balance, and an opened packet reloads the packet list.
 */
package app.common.core.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.api.ApiClient
import app.net.api.Session
import com.belranex.answer.model.OpenRedBean
import com.belranex.answer.model.QuestionBean
import com.belranex.answer.model.SelectionBean

class QuestionViewModel : ViewModel() {
    val mQuestionBean = Session.question
    val mUserBean = Session.user
    val mDanMuEnabled = MutableLiveData<Boolean>()

    // The first request of a session asks for the user's current question, later ones for the next.
    private var first = true

    fun requestQuestion(ok: (QuestionBean) -> Unit, fail: () -> Unit) {
        val body = ApiClient.body()
        // first turns false only after a successful response, so a failed first request is retried
        // as a first request.
        ApiClient.request<QuestionBean>(viewModelScope,
            { if (first) it.getFirstQuestion(body) else it.getQuestion(body) },
            { first = false; ok(it!!) }, fail)
    }

    fun answerQuestion(answer: String?, questionId: String?, ok: (SelectionBean) -> Unit, fail: () -> Unit) =
        ApiClient.request<SelectionBean>(viewModelScope,
            { it.checkQuestion(ApiClient.body("questionId" to questionId, "answer" to answer)) },
            { refreshUserInfo(); ok(it!!) }, fail)

    fun receiveVideoReward(type: String, ok: () -> Unit, fail: () -> Unit) =
        ApiClient.request<String>(viewModelScope, { it.seeAD(type) }, { refreshUserInfo(); ok() }, fail)

    fun receiveRedPacket(type: String, no: String, ok: () -> Unit, fail: () -> Unit) =
        ApiClient.request<OpenRedBean>(viewModelScope,
            { it.openRedEnvelope(ApiClient.body("type" to type, "no" to no)) },
            { Session.loadTenRed(viewModelScope); ok() }, fail)

    fun refreshUserInfo() = Session.loadUser(viewModelScope)

    fun refreshData() {
        Session.loadTenRed(viewModelScope)
        Session.loadTasks(viewModelScope)
    }

    fun reportAnswer(type: String, value: String) =
        ApiClient.request<String>(viewModelScope, { it.statisticData(ApiClient.body("type" to type, "value" to value)) }, {})

    /**
     * Resetting first makes the next request after a new login ask for the user's current question
     * again.
     */
    fun onLoginOut() {
        Session.logout()
        first = true
    }

    fun onLoginSuccess() {
        first = true
    }

    fun switchDanMu(enabled: Boolean) {
        mDanMuEnabled.value = enabled
    }

    fun checkLogin(activity: FragmentActivity) = Session.checkLogin(activity)
}
