package app.remote;

import app.model.request.AccountRecordsRequest;
import app.model.request.BalanceRequest;
import app.model.request.DeleteRecordRequest;
import app.model.request.DetailsRequest;
import app.model.request.FilterRequest;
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
import app.model.response.BlockedUser;
import app.model.response.Category;
import app.model.response.DefaultStates;
import app.model.response.Details;
import app.model.response.FilteredItem;
import app.model.response.ListItem;
import app.model.response.OrderStatus;
import app.model.response.PayHistoryItem;
import app.model.response.PayType;
import app.model.response.ProductItem;
import app.model.response.ProfileSettings;
import app.model.response.RecordItem;
import app.model.response.StatusInfo;
import app.model.response.StatusItem;
import app.model.response.Summary;
import app.model.response.SystemNotifications;
import app.model.response.UserDetail;
import app.model.response.UserPhoto;
import app.model.response.VisitorItem;
import common.model.Preference;

import java.util.List;

import n.i0;

import r.u.j_2;
import r.u.m_2;
import r.u.o_2;

/**
 * Server endpoints of the app.
 */
public interface ApiService {
    /**
     * Every path is exactly two opaque segments and must match the server as written. Paths are
     * not derived from the method names, and several endpoints share a first segment.
     */
    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
        j.b.b<ApiResponse<List<BlockedUser>>> fetchCategories();
    @m_2("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
        j.b.b<ApiResponse<List<UserPhoto>>> fetchAccountRecords(@r.u.a AccountRecordsRequest body);
    @m_2("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
            j.b.b<ApiResponse<List<RecordItem>>> fetchRecordsByQuery(@r.u.a RecordQueryRequest body);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
        j.b.b<ApiResponse<List<Category>>> fetchAllCategories();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
        j.b.b<ApiResponse<List<Preference>>> fetchPreferences(@r.u.a PreferencesRequest body);

    /**
     * Response elements are PayType objects.
     */
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
        j.b.b<ApiResponse<List<PayType>>> fetchAllItems();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
        j.b.b<ApiResponse> removeRecord(@r.u.a RemoveRecordRequest body);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
        j.b.b<ApiResponse<Details>> fetchDetails(@r.u.a DetailsRequest body);
    /**
     * Methods declared without a parameter send no request body.
     */
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
        j.b.b<ApiResponse<Summary>> fetchSummary();
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
        j.b.b<ApiResponse<DefaultStates>> fetchDefaults();
    @m_2("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
        j.b.b<ApiResponse<List<FilteredItem>>> fetchFilteredList(@r.u.a FilterRequest body);
    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
        j.b.b<ApiResponse<List<ListItem>>> fetchItemList(@r.u.a ItemListRequest body);
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
        j.b.b<ApiResponse<List<ProductItem>>> fetchRecordList(@r.u.a RecordListRequest body);
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
        j.b.b<ApiResponse> saveRecord(@r.u.a SaveRecordRequest body);
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
        j.b.b<ApiResponse> updateRecord(@r.u.a UpdateRecordRequest body);
    @m_2("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
        j.b.b<ApiResponse> updateSettings(@r.u.a SettingsRequest body);

    /**
     * An OrderStatus with status 1 is what PurchaseCallback treats as a confirmed order.
     */
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
        j.b.b<ApiResponse<OrderStatus>> fetchOrderStatus(@r.u.a OrderStatusRequest body);


    @j_2
    @m_2("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
        j.b.b<ApiResponse<UserPhoto>> uploadImage(@o_2("image\"; filename=\"image") i0 image);

    @j_2
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    j.b.b<ApiResponse> uploadIcon(@o_2("icon\"; filename=\"icon") i0 icon);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
        j.b.b<ApiResponse> submitReport(@r.u.a ReportRequest body);
    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
        j.b.b<ApiResponse> submitForm(@r.u.a FormRequest body);
    /**
     * The request body reuses Summary, the type fetchSummary returns, so changing that class
     * affects both.
     */
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
        j.b.b<ApiResponse> sendNotification(@r.u.a Summary body);
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
        j.b.b<ApiResponse<ProfileSettings>> fetchProfileSettings();
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
        j.b.b<ApiResponse<UserDetail>> fetchUserDetail(@r.u.a UserDetailRequest body);
    @m_2("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
        j.b.b<ApiResponse<List<VisitorItem>>> fetchTags();
    /**
     * The response data is a SystemNotifications object, whatever the method name says.
     */
    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
        j.b.b<ApiResponse<SystemNotifications>> fetchBalance(@r.u.a BalanceRequest body);
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
        j.b.b<ApiResponse> deleteRecord(@r.u.a DeleteRecordRequest body);
    /**
     * This shares SettingsRequest with updateSettings, so a field added for one is also sent by
     * the other.
     */
    @m_2("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
        j.b.b<ApiResponse> cancelRecord(@r.u.a SettingsRequest body);
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
        j.b.b<ApiResponse<List<StatusItem>>> fetchStatusList();
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
        j.b.b<ApiResponse<List<PayHistoryItem>>> fetchHistory(@r.u.a HistoryRequest body);
    /**
     * The response data is a single Integer rather than a list.
     */
    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
        j.b.b<ApiResponse<Integer>> fetchCount();
    @m_2("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
        j.b.b<ApiResponse<StatusInfo>> fetchStatus();
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
        j.b.b<ApiResponse> submitOrder(@r.u.a OrderSubmitRequest body);
}
