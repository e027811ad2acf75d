/*
 * Declares the HTTP endpoints the app reaches through Retrofit, which builds each request from a
 * method's annotations once the interface is turned into a client. Targets take three forms: an
 * address passed in through @Url, a fixed absolute address on the member, process or static
 * service hosts, and a path resolved against the Retrofit base URL. Screen-data calls pair a
 * caller-given address with versionId and memberId headers. Task-list, wallet and evaluation calls
 * instead carry an authorization token and a typed request body. A Call sends nothing until it is
 * executed or enqueued and runs only once, while an Observable sends a request on each
 * subscription.
 */
package io.zalnoria.service;

import io.zalnoria.model.ApplicationConfig;
import io.zalnoria.model.BarChartData;
import io.zalnoria.model.DataCardList;
import io.zalnoria.model.DataListImages;
import io.zalnoria.model.DataListItems;
import io.zalnoria.model.DynamicButtonMenuBarItems;
import io.zalnoria.model.DynamicFileListItem;
import io.zalnoria.model.DynamicImageMenuBarItems;
import io.zalnoria.model.DynamicImages;
import io.zalnoria.model.DynamicMapLocations;
import io.zalnoria.model.DynamicVideoListData;
import io.zalnoria.model.ImageUploadResult;
import io.zalnoria.model.IntervalRequestTracker;
import io.zalnoria.model.IntervalTracker;
import io.zalnoria.model.LineChartData;
import io.zalnoria.model.LoginResult;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.PieChartData;
import io.zalnoria.model.RadarChartData;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.model.RequestLog;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.model.RetrivedMsgObject;
import io.zalnoria.model.RetrivedSearchObject;
import io.zalnoria.model.ServerResponse;
import io.zalnoria.model.SurveyAnswerRequest;
import io.zalnoria.model.SurveyAnswerResult;
import io.zalnoria.model.SurveyInfo;
import io.zalnoria.model.Surveys;
import io.zalnoria.model.components.DataGrid;
import io.zalnoria.model.login.AppLoginResponse;
import io.zalnoria.model.login.UserLoginResponse;
import io.zalnoria.model.tasklist.Action.GetTransitionFromStateIdRequest;
import io.zalnoria.model.tasklist.Action.GetTransitionFromStateIdResponse;
import io.zalnoria.model.tasklist.ChangeState.ChangeStateRequest;
import io.zalnoria.model.tasklist.ChangeState.ChangeStateResponse;
import io.zalnoria.model.tasklist.GetProcessListForSearchRequest;
import io.zalnoria.model.tasklist.GetTaskListByUserIdRequest;
import io.zalnoria.model.tasklist.GetTaskListByUserIdResponse;
import io.zalnoria.model.tasklist.GetUsersRequest;
import io.zalnoria.model.tasklist.GetUsersResponse;
import io.zalnoria.model.tasklist.ProcessListForSearchResponse;
import io.zalnoria.model.tasklist.ShowProgress.GetProgressListResponse;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListRequest;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListResponse;
import io.zalnoria.model.wallet.AccountTransactionsResponse;
import io.zalnoria.model.wallet.ChangeCustomerStatusResponse;
import io.zalnoria.model.wallet.ChangeTheStatusOfCustomerByCustomerId;
import io.zalnoria.model.wallet.CustomerAccountResponse;
import io.zalnoria.model.wallet.GeneralRequespageNumAndCount;
import io.zalnoria.model.wallet.WalletGetCustomersResponse;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The Retrofit instance must be able to adapt every return type used here. Call works by default,
 * the Observable methods need an RxJava 2 call adapter, and each body and response type needs a
 * matching converter.
 */
public interface APIService {

    /**
     * The caller supplies the whole address, which replaces the base URL: a relative value is
     * resolved against the base URL and an absolute one is used as is. The reply is converted to a
     * string-to-string map.
     */
    @GET
    Observable<HashMap<String, String>> getData(@Url String url, @Header("versionId") String versionId,
                                                @Header("memberId") String memberId);

    /**
     * This is the same caller-addressed GET as getData, repeated once for each model type down to
     * getDynamicMapLocations. Retrofit leaves a header out of the request when its value is null.
     */
    @GET
    Call<DataGrid.DataGridRow> getGridRows(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DataListItems> getDataList(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DataListImages> getDataListImages(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicImages> getDynamicImages(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicButtonMenuBarItems> getDynamicButtonMenuBar(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicImageMenuBarItems> getDynamicImageMenuBar(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicVideoListData> getDynamicVideoList(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicFileListItem> getDynamicFiles(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<LineChartData> getLineChart(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<BarChartData> getBarChart(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<RadarChartData> getDynamicRadarChartData(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<PieChartData> getPieChart(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET
    Call<DynamicMapLocations> getDynamicMapLocations(@Url String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    /**
     * /fake is resolved from the root of the base URL's host, and the real address travels in the
     * url query parameter. With encoded = true the value is sent as given, so list?a=1&b=2 reaches
     * the server as url=list?a=1 plus a separate b=2.
     */
    @GET("/fake")
    Observable<HashMap<String, String>> getFakeData(@Query(encoded = true, value = "url") String url, @Header("versionId") String versionId,
                                                    @Header("memberId") String memberId);

    @GET("/fake")
    Call<DataGrid.DataGridRow> getFakeGridRows(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DataCardList> getDataListItems(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DataListItems> getFakeDataList(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DataListImages> getFakeDataListImages(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicImages> getFakeDynamicIamges(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicButtonMenuBarItems> getFakeDynamicButtonMenuBar(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicImageMenuBarItems> getFakeDynamicImageMenuBar(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicVideoListData> getFakeDynamicVideoList(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicFileListItem> getFakeDynamicFiles(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<LineChartData> getFakeLineChart(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<BarChartData> getFakeBarChart(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<RadarChartData> getFakeRadarChartData(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<PieChartData> getFakePieChart(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @GET("/fake")
    Call<DynamicMapLocations> getFakeDynamicMapLocations(@Query("url") String url, @Header("versionId") String versionId, @Header("memberId") String memberId);

    /**
     * Posts the caller's string map as the request body to /fake, with the address passed
     * unencoded. The reply is converted to a string-to-string map.
     */
    @POST("/fake")
    Call<HashMap<String, String>> callFakeData(@Query(encoded = true, value = "url") String url, @Body HashMap<String, String> values, @Header("versionId") String versionId, @Header("memberId") String memberId);

    /**
     * Takes memberId before versionId, the reverse of most methods here. Both are Strings, so
     * swapped arguments still compile and send each value under the other header name.
     */
    @POST("/fake")
    Call<Map<String, String>> getFakeProfile(@Query(encoded = true, value = "url") String url, @Header("memberId") String memberId, @Header("versionId") String versionId);

    @POST("/fake")
    Call<LoginResult> sendFakeLogin(@Query(encoded = true, value = "url") String url, @Header("memberId") String memberId, @Header("versionId") String versionId, @Body HashMap<String, String> log);

    /**
     * Because the address is absolute, the base URL is ignored. No header or body is sent.
     */
    @GET("https://static.service.example/android.json")
    Call<ApplicationConfig> getApplicationConfig();

    @POST("https://member.service.example/member/register")
    Call<MemberResult> register(@Body RegisterInfo value);

    /**
     * The leading slash drops the base URL's path. With a base URL ending in /api/, this becomes
     * /member/registerWhiteoutVerify on that host, not /api/member/registerWhiteoutVerify.
     * updateMember resolves the same way.
     */
    @POST("/member/registerWhiteoutVerify")
    Call<MemberResult> registerWhiteoutVerify(@Body RegisterInfo value);

    @POST("https://member.service.example/member/setFCMToken")
    Call<ServerResponse> sendFCMToServer(@Body HashMap<String, String> jsonList);

    /**
     * memberId goes as a header while the map becomes the request body. The same pairing is used
     * by joinAppo, joinAppos, deleteDeployedAppo and deleteTestAppo.
     */
    @POST("https://member.service.example/member/addToTest")
    Call<RetrivedAppObject> joinTestAppo(@Body HashMap<String, String> join, @Header("memberId") String memberId);

    @POST("https://member.service.example/member/join")
    Call<RetrivedAppObject> joinAppo(@Body HashMap<String, String> join, @Header("memberId") String memberId);

    /**
     * Uses the same join endpoint as joinAppo but returns an Observable, so each subscription
     * posts the join again.
     */
    @POST("https://member.service.example/member/join")
    Observable<RetrivedAppObject> joinAppos(@Body HashMap<String, String> join, @Header("memberId") String memberId);

    @POST("https://member.service.example/member/leave")
    Call<RetrivedAppObject> deleteDeployedAppo(@Body HashMap<String, String> join, @Header("memberId") String memberId);

    @POST("https://member.service.example/member/removeFromTest")
    Call<RetrivedAppObject> deleteTestAppo(@Body HashMap<String, String> join, @Header("memberId") String memberId);


    @POST("https://member.service.example/member/setSocketToken")
    Call<RetrivedAppObject> sendSocketToken(@Body HashMap<String, String> Token);

    @POST("https://member.service.example/member/getApps")
    Call<RetrivedAppObject> getApps(@Body HashMap<String, String> token);

    /**
     * With no leading slash, the path is appended to the base URL's own path: a base URL ending in
     * /api/ gives /api/notifications/sendDeliveries. Retrofit requires that base URL to end in /.
     * The other relative paths here resolve the same way.
     */
    @POST("notifications/sendDeliveries")
    Call<RetrivedAppObject> sendNotifacationsDelivery(@Body HashMap<String, String> notifactions);

    @POST("notifications/sendSeens")
    Call<RetrivedAppObject> sendNotifacationsSeen(@Body HashMap<String, String> notifactions);

    @POST("notifications/get")
    Call<RetrivedMsgObject> getNotifacations(@Body HashMap<String, String> token);

    /**
     * The trailing slash is kept, so the request path ends in apps/search/ rather than
     * apps/search.
     */
    @POST("apps/search/")
    Call<RetrivedSearchObject> getSearchJsonResult(@Body HashMap<String, String> keyword);

    @POST("applog/create")
    Call<RequestLog> sendRequestLog(@Body HashMap<String, String> log);

    /**
     * A caller-addressed POST whose map becomes the request body. Like getFakeProfile, it takes
     * memberId before versionId.
     */
    @POST
    Call<LoginResult> sendLogin(@Url String url, @Header("memberId") String memberId, @Header("versionId") String versionId, @Body HashMap<String, String> log);

    @POST("/member/update")
    Call<MemberResult> updateMember(@Header("memberId") String memberId, @Body MemberResult.MemberInfo memberInfo);

    /**
     * The header name is lower-case memberid. HTTP header names are case-insensitive, so this
     * matches the memberId header used elsewhere. No versionId is sent.
     */
    @POST
    Call<MemberResult> sendVerifyCode(@Url String url, @Header("memberid") String memberId, @Body HashMap<String, String> log);

    /**
     * The counterpart of callFakeData: the caller's address is used directly instead of being
     * passed as the url query parameter.
     */
    @POST
    Call<HashMap<String, String>> callData(@Url String url, @Body HashMap<String, String> values, @Header("versionId") String versionId, @Header("memberId") String memberId);

    @POST
    Call<MemberResult> sendRegisterInfo(@Url String url, @Body RegisterInfo value);

    @Multipart
    @POST("upload/mobileSurvey")
    Call<ImageUploadResult> sendSurveyImage(@Header("Authorization") String token, @Part MultipartBody.Part file);

    /**
     * The survey calls identify the user through memberId and mobileNumber headers, whereas the
     * evaluation calls from getEvaluationInfo onward use an Authorization token.
     */
    @POST("https://process.service.example/survey/survey/answer")
    Call<SurveyAnswerResult> sendSurveyAnswers(@Header("memberId") String memberId, @Header("mobileNumber") String mobileNumber, @Body SurveyAnswerRequest value);

    @POST("https://process.service.example/survey/person/get/survey")
    Call<Surveys> getSurveys(@Header("memberId") String memberId, @Header("mobileNumber") String mobileNumber);

    /**
     * The raw HashMap body is passed to the converter with no element types checked at compile
     * time.
     */
    @POST("https://process.service.example/survey/survey/get/answer/android")
    Call<SurveyInfo> getSurveyInfo(@Header("memberId") String memberId, @Header("mobileNumber") String mobileNumber, @Body HashMap value);

    /**
     * getEvaluationInfo and getEvaluationInfoForHead post the same kind of map to different paths
     * and both read a SurveyInfo.
     */
    @POST("https://process.service.example/api/survey/get/answer/android")
    Call<SurveyInfo> getEvaluationInfo(@Header("Authorization") String token, @Body HashMap value);

    @POST("https://process.service.example/api/survey/getSurveyAndAnswerEvaluationAndroidInHead")
    Call<SurveyInfo> getEvaluationInfoForHead(@Header("Authorization") String token, @Body HashMap value);

    /**
     * The three senders from here share SurveyAnswerRequest and SurveyAnswerResult and differ only
     * in their path.
     */
    @POST("https://process.service.example/api/survey/evaluation/add")
    Call<SurveyAnswerResult> sendSurveyEvaluation(@Header("Authorization") String token, @Body SurveyAnswerRequest value);

    @POST("https://process.service.example/api/survey/addAnswerForHead")
    Call<SurveyAnswerResult> sendSurveyEvaluationForHead(@Header("Authorization") String token, @Body SurveyAnswerRequest value);

    @POST("https://process.service.example/api/survey/addAnswerForEval")
    Call<SurveyAnswerResult> sendSurveyEvaluationForFirstTime(@Header("Authorization") String token, @Body SurveyAnswerRequest value);

    /**
     * A relative path, like the notification calls, with neither a member header nor a token
     * attached.
     */
    @POST("PostLocation")
    Call<IntervalTracker> getTimeTracker(@Body IntervalRequestTracker value);

    @GET
    Call<ResponseBody> downloadNewApp(@Url String url);

    /**
     * appLogin and userLogin both post a string map to the process host with no header. They
     * differ in path and response model.
     */
    @POST("https://process.service.example/user/app/login")
    Call<AppLoginResponse> appLogin(@Body HashMap<String, String> log);

    @POST("https://process.service.example/user/login")
    Call<UserLoginResponse> userLogin(@Body HashMap<String, String> log);

    /**
     * A GET counterpart to getFakeProfile that uses the caller's address directly. It keeps the
     * same memberId-before-versionId order.
     */
    @GET
    Call<Map<String, String>> getAppProfile(@Url String url, @Header("memberId") String memberId, @Header("versionId") String versionId);

    /**
     * The task-list calls pass the token through the authorization header exactly as given,
     * together with a typed request body.
     */
    @POST("https://process.service.example/api/tasklist/getTaskListbyUserId")
    Call<GetTaskListByUserIdResponse> getTasks(@Header("authorization") String auth, @Body GetTaskListByUserIdRequest value);

    @POST("https://process.service.example/api/transition/getTransitionFromStateId")
    Call<GetTransitionFromStateIdResponse> getAction(@Header("authorization") String auth, @Body GetTransitionFromStateIdRequest value);

    @POST("https://process.service.example/api/instance/changeState")
    Call<ChangeStateResponse> changeState(@Header("authorization") String auth, @Body ChangeStateRequest value);

    @POST("https://process.service.example/api/process/getList")
    Call<ProcessListForSearchResponse> getProcesses(@Header("authorization") String auth, @Body GetProcessListForSearchRequest value);

    /**
     * transitionList, monitoring and showProgress all accept GetTransitionListRequest. The first
     * two also share GetTransitionListResponse, while showProgress returns
     * GetProgressListResponse.
     */
    @POST("https://process.service.example/api/ilog/transitionList")
    Call<GetTransitionListResponse> getTransitionList(@Header("authorization") String auth, @Body GetTransitionListRequest value);

    @POST("https://process.service.example/api/ilog/monitoring")
    Call<GetTransitionListResponse> getMonitoring(@Header("authorization") String auth, @Body GetTransitionListRequest value);

    @POST("https://process.service.example/api/instance/showProgress")
    Call<GetProgressListResponse> getProgressList(@Header("authorization") String auth, @Body GetTransitionListRequest value);

    @POST("https://process.service.example/api/user/search/fullname/username")
    Call<GetUsersResponse> getusers(@Header("authorization") String auth, @Body GetUsersRequest value);

    /**
     * The wallet listings all page through GeneralRequespageNumAndCount, including transactions,
     * active and disabled customers, and customer accounts.
     */
    @POST("https://process.service.example/api/wallet/getall/account")
    Call<AccountTransactionsResponse> getTransactions(@Header("authorization") String auth, @Body GeneralRequespageNumAndCount value);

    @POST("https://process.service.example/api/customer/getall")
    Call<WalletGetCustomersResponse> getActiveWalletCustomers(@Header("authorization") String auth, @Body GeneralRequespageNumAndCount value);

    @POST("https://process.service.example/api/account/getall/customer")
    Call<CustomerAccountResponse> getActiveWalletaccount(@Header("authorization") String auth, @Body GeneralRequespageNumAndCount value);

    /**
     * Uses the same response model as getActiveWalletCustomers, read from the getall/disabled
     * path.
     */
    @POST("https://process.service.example/api/customer/getall/disabled")
    Call<WalletGetCustomersResponse> getDeactiveWalletCustomers(@Header("authorization") String auth, @Body GeneralRequespageNumAndCount value);
    /**
     * Posts a ChangeTheStatusOfCustomerByCustomerId body together with the authorization token.
     */
    @POST("https://process.service.example/api/customer/status/change")
    Call<ChangeCustomerStatusResponse>changeStateOfcustomer(@Header("authorization") String auth,@Body ChangeTheStatusOfCustomerByCustomerId value);

}
