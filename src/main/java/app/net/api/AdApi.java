/*
 * Retrofit service for the question, red envelope, ad, task, statistics and user endpoints. Each
 * method is a Kotlin suspend function seen from Java: it takes a Continuation and returns Object.
 * Its result is a BaseResponse that wraps the bean named in the Continuation's type. POST methods
 * send a RequestBody built by the caller under a JSON content-type header. GET methods pass values
 * such as userId or type as query parameters.
 */
package app.net.api;

import com.belranex.answer.model.BulletScreenBean;
import com.belranex.answer.model.LuckDrawBean;
import com.belranex.answer.model.OpenRedBean;
import com.belranex.answer.model.QuestionBean;
import com.belranex.answer.model.SelectionBean;
import com.belranex.answer.model.SwitchBean;
import com.belranex.answer.model.TenRedBean;
import com.belranex.answer.model.UnFinishedBean;
import com.belranex.answer.model.UserBean;
import com.belranex.answer.model.WxLoginBean;
import com.belranex.answer.net.BaseResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls must come from a coroutine, or the caller must supply the Continuation itself. Retrofit
 * resumes it with the parsed BaseResponse or with an exception. Nothing here builds or checks
 * request bodies, so the JSON field layout is set entirely by the caller.
 */
public interface AdApi  {

    //提交答案
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/question/checkSelection")
    Object checkQuestion(
            @Body RequestBody body,
            Continuation<? super BaseResponse<SelectionBean>> cont
    );

    // 微信登录
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/wx/login")
    Object wxLogin(
            @Body RequestBody body,
            Continuation<? super BaseResponse<WxLoginBean>> cont
    );

    /**
     * getQuestion and getFirstQuestion take the same JSON body form and both yield a QuestionBean
     * wrapper; only the endpoint path differs.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/question/getQuestion")
    Object getQuestion(
            @Body RequestBody body,
            Continuation<? super BaseResponse<QuestionBean>> cont
    );

    /**
     * Same request and response form as getQuestion, sent to the getFirstQuestion path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/question/getFirstQuestion")
    Object getFirstQuestion(
            @Body RequestBody body,
            Continuation<? super BaseResponse<QuestionBean>> cont
    );

    // 十连红包
    @GET("/api/question/redEnvelope/getTenRedEnvelope?")
   Object getTenRed(
           @Query("userId") String userId,
           Continuation<? super BaseResponse<TenRedBean>> cons
    );

    //拆开红包
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/redEnvelope/openRedEnvelope")
    Object openRedEnvelope(
            @Body RequestBody body,
            Continuation<? super BaseResponse<OpenRedBean>> cons
    );

    // 弹幕
    @GET("/api/question/user/getBulletScreens?")
    Object getBulletScreens(
            Continuation<? super BaseResponse<List<BulletScreenBean>>> cons
    );

    // 开关
    @GET("/api/question/system/getSwitch?")
    Object getSwitch(
            @Query("type") String type,
            Continuation<? super BaseResponse<SwitchBean>> cons
    );

    // 获取未完成的用户任务
    @GET("/api/question/userTask/getUnFinishedUserTasks?")
    Object getUnFinishedUserTasks(
            Continuation<? super BaseResponse<UnFinishedBean>> cons
    );

    //看广告
    @GET("/api/question/user/seeAd?")
    Object seeAD(
            @Query("type") String type,
            Continuation<? super BaseResponse<String>> cons
    );

    //完成任务
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/userTask/completedTask")
    Object completedTask(
            @Body RequestBody body,
            Continuation<? super BaseResponse<String>> cons
    );

    // 获取用户详情
    @GET("/api/question/user/getInfo?")
    Object getUserInfo(
            @Query("userId") String userId,
            Continuation<? super BaseResponse<UserBean>> cons
    );

    // 上报统计数据
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/statistic/data")
    Object statisticData(
            @Body RequestBody body,
            Continuation<? super BaseResponse<String>> cons
    );

    // 注销账户
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/user/deleteMyself")
    Object deleteMyself(
            @Body RequestBody body,
            Continuation<? super BaseResponse<String>> cons
    );

    // 幸运抽奖
    @GET("/api/question/user/openLuckDraw?")
    Object openLuckDraw(
            @Query("userId") String userId,
            Continuation<? super BaseResponse<LuckDrawBean>> cons
    );

    //看广告（红包或任务）
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/user/seeAdRedOrTask")

    Object seeAdRedOrTask(
            @Body RequestBody body,
            Continuation<? super BaseResponse<String>> cons
    );



}
