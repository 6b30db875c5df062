package app.net.api

import com.belranex.answer.net.BaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    val api: AdApi by lazy {
        // The session token goes with every call, so the server knows the user.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            Session.token?.let { request.header("token", it) }
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("answer.server.url", "http://127.0.0.1:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdApi::class.java)
    }

    fun body(vararg fields: Pair<String, Any?>): RequestBody =
        Gson().toJson(mapOf(*fields)).toRequestBody("application/json".toMediaType())

    /**
     * Kotlin sees AdApi's Continuation methods as suspend functions, so call is a suspend function
     * type: Kotlin passes { it.getSwitch("1") }, Java (api, c) -> api.getSwitch("1", c).
     */
    fun <T> request(
        scope: CoroutineScope,
        call: suspend (AdApi) -> BaseResponse<T>,
        ok: (T?) -> Unit,
        fail: () -> Unit = {}
    ) {
        scope.launch {
            val response = try {
                call(api)
            } catch (e: Exception) {
                null
            }
            if (response?.code == 200) ok(response.data) else fail()
        }
    }
}
