/*
 * Account actions on viewModelScope over the shared Session: ad-show reports whose result is
 * ignored, the user LiveData, a login check by token, and account deletion, which clears the
 * session before the success callback runs.
 */
package app.net.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belranex.answer.model.UserBean

class UserViewModel : ViewModel() {
    fun reportAdShow(type: String, no: String) = ApiClient.request<String>(viewModelScope,
        { it.seeAdRedOrTask(ApiClient.body("type" to type, "no" to no)) }, {})

    fun getUserData(): LiveData<UserBean> = Session.user

    fun isLoggedIn() = Session.token != null

    fun deleteAccount(ok: () -> Unit, fail: () -> Unit) = ApiClient.request<String>(viewModelScope,
        { it.deleteMyself(ApiClient.body("userId" to Session.userId)) },
        { Session.logout(); ok() }, fail)
}
