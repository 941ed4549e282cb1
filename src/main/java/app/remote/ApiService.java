/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation in ApiClient
 * through ApiFactory.client. Every call is a POST whose reply is parsed into an ApiResponse
 * wrapper, typed by its payload where one is expected and left raw where the caller only needs the
 * outcome. Each call returns an RxJava Observable, so no request is sent until something
 * subscribes. Methods without a parameter post an empty body; the others serialize their request
 * object as the body, except the two multipart uploads.
 */
package app.remote;

import app.model.request.AccountRecordsRequest;
import app.model.request.BalanceRequest;
import app.model.request.DeleteRecordRequest;
import app.model.request.DetailsRequest;
import modules.main.app.model.data.request.MatchFilter;
import app.model.request.FormRequest;
import app.model.request.HistoryRequest;
import app.model.request.ItemListRequest;
import app.model.request.OrderStatusRequest;
import app.model.request.OrderSubmitRequest;
import app.model.request.PreferencesRequest;
import app.model.request.RecordListRequest;
import app.model.request.RecordQueryRequest;
import app.model.request.RemoveRecordRequest;
import app.model.request.ReportRequest;
import app.model.request.SaveRecordRequest;
import app.model.request.SettingsRequest;
import app.model.request.UpdateRecordRequest;
import app.model.request.UserDetailRequest;
import app.model.response.ApiResponse;
import app.main.core.data.net.bean.BlockedUser;
import app.data.model.bean.CountryItem;
import app.model.response.DefaultStates;
import app.model.response.Details;
import modules.main.app.model.data.bean.MatchUser;
import modules.main.app.model.data.bean.MatchResult;
import app.model.response.ListItem;
import app.model.response.OrderStatus;
import app.main.core.data.net.bean.PayHistoryItem;
import app.main.core.data.net.bean.PayType;
import app.main.core.data.net.bean.ProductItem;
import app.model.response.ProfileSettings;
import app.model.response.RecordItem;
import app.model.response.StatusInfo;
import app.model.response.StatusItem;
import app.model.response.Summary;
import app.main.core.data.net.bean.SystemNotifications;
import app.model.response.UserDetail;
import app.main.core.data.net.bean.UserPhoto;
import app.main.core.data.net.bean.VisitorItem;
import common.model.Preference;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Server endpoints of the app.
 */
public interface ApiService {
    /**
     * Takes no request body; the payload is parsed as a list of BlockedUser.
     */
    @POST("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
        Observable<ApiResponse<List<BlockedUser>>> fetchCategories();
    @POST("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
        Observable<ApiResponse<List<UserPhoto>>> fetchAccountRecords(@Body AccountRecordsRequest body);
    @POST("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
            Observable<ApiResponse<List<RecordItem>>> fetchRecordsByQuery(@Body RecordQueryRequest body);

    /**
     * Payload items are CountryItem objects from the app.data package.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
        Observable<ApiResponse<List<CountryItem>>> fetchAllCategories();

    @POST("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
        Observable<ApiResponse<List<Preference>>> fetchPreferences(@Body PreferencesRequest body);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
        Observable<ApiResponse<List<PayType>>> fetchAllItems();

    /**
     * Raw ApiResponse, so the payload, if any, is not parsed into a specific type.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
        Observable<ApiResponse> removeRecord(@Body RemoveRecordRequest body);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
        Observable<ApiResponse<Details>> fetchDetails(@Body DetailsRequest body);
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
        Observable<ApiResponse<Summary>> fetchSummary();
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
        Observable<ApiResponse<DefaultStates>> fetchDefaults();
    /**
     * The body is a MatchFilter from the modules package rather than one of the app.model.request
     * types.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
        Observable<ApiResponse<List<MatchUser>>> fetchFilteredList(@Body MatchFilter body);
    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
        Observable<ApiResponse<List<ListItem>>> fetchItemList(@Body ItemListRequest body);
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
        Observable<ApiResponse<List<ProductItem>>> fetchRecordList(@Body RecordListRequest body);
    /**
     * saveRecord and updateRecord go to separate endpoints with separate request types, and both
     * return an untyped ApiResponse.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
        Observable<ApiResponse> saveRecord(@Body SaveRecordRequest body);
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
        Observable<ApiResponse> updateRecord(@Body UpdateRecordRequest body);
    /**
     * Takes the same SettingsRequest as cancelRecord but goes to a different endpoint and expects
     * a MatchResult payload.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
        Observable<ApiResponse<MatchResult>> updateSettings(@Body SettingsRequest body);

    /**
     * OrderStatus is the type PurchaseCallback casts reply data to before checking for status 1.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
        Observable<ApiResponse<OrderStatus>> fetchOrderStatus(@Body OrderStatusRequest body);


    /**
     * Retrofit places the part name inside quotes in the Content-Disposition header, so the
     * embedded quote and filename give name="image"; filename="image", marking the part as a file
     * upload.
     */
    @Multipart
    @POST("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
        Observable<ApiResponse<UserPhoto>> uploadImage(@Part("image\"; filename=\"image") RequestBody image);

    /**
     * Uses the same part-name form as uploadImage, producing name="icon"; filename="icon".
     */
    @Multipart
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResponse> uploadIcon(@Part("icon\"; filename=\"icon") RequestBody icon);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
        Observable<ApiResponse> submitReport(@Body ReportRequest body);
    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
        Observable<ApiResponse> submitForm(@Body FormRequest body);
    /**
     * Posts a Summary object, the same type that fetchSummary returns as its payload.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
        Observable<ApiResponse> sendNotification(@Body Summary body);
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
        Observable<ApiResponse<ProfileSettings>> fetchProfileSettings();
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
        Observable<ApiResponse<UserDetail>> fetchUserDetail(@Body UserDetailRequest body);
    @POST("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
        Observable<ApiResponse<List<VisitorItem>>> fetchTags();
    /**
     * Sends a BalanceRequest but the payload is parsed as SystemNotifications.
     */
    @POST("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
        Observable<ApiResponse<SystemNotifications>> fetchBalance(@Body BalanceRequest body);
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
        Observable<ApiResponse> deleteRecord(@Body DeleteRecordRequest body);
    /**
     * Reuses SettingsRequest as its body and returns no typed payload.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
        Observable<ApiResponse> cancelRecord(@Body SettingsRequest body);
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
        Observable<ApiResponse<List<StatusItem>>> fetchStatusList();
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
        Observable<ApiResponse<List<PayHistoryItem>>> fetchHistory(@Body HistoryRequest body);
    /**
     * The payload is a boxed Integer.
     */
    @POST("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
        Observable<ApiResponse<Integer>> fetchCount();
    @POST("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
        Observable<ApiResponse<StatusInfo>> fetchStatus();
    /**
     * Returns an untyped ApiResponse, so callers get only the outcome of the submission.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
        Observable<ApiResponse> submitOrder(@Body OrderSubmitRequest body);
}
