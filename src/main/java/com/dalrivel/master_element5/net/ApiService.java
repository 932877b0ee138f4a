/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method binds one HTTP verb and
 * relative path to a call whose parsed reply arrives through an RxJava 1 Observable. Callers get
 * an implementation from a Retrofit instance, which needs a base URL ending in a slash, an RxJava
 * call adapter, and a converter able to build each response model. The interface keeps no state of
 * its own. Arguments reach the server in three ways: substituted into path segments, appended as
 * query-string pairs, or sent as fields of a url-encoded POST body. Some server routes are
 * declared by more than one method, with different parameter sets or response models.
 */
package com.dalrivel.master_element5.net;

import com.dalrivel.master_element5.model.ServiceModelData;
import com.dalrivel.master_element5.model.api.ActivatedCodeResponse;
import com.dalrivel.master_element5.model.api.ActivePRSServices;
import com.dalrivel.master_element5.model.api.CityResponse;
import com.dalrivel.master_element5.model.api.ComplimentsResponse;
import com.dalrivel.master_element5.model.api.GetListRequestOrdersModel;
import com.dalrivel.master_element5.model.api.GiftCodeResponse;
import com.dalrivel.master_element5.model.api.GiftCodesListResponse;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.NotificationsDataResponseData;
import com.dalrivel.master_element5.model.api.NotificationsResponseData;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.model.api.RequestListMyParkDevices;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.model.api.SelectTypeRepairResponse;
import com.dalrivel.master_element5.model.api.ServicesResponseModel;
import com.dalrivel.master_element5.model.api.StatusRepairResponse;
import com.dalrivel.master_element5.model.api.TypeRepairResponse;
import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.model.api.chat.SelectedOptionResponse;
import com.dalrivel.master_element5.model.api.client.RemoveUserResponse;
import com.dalrivel.master_element5.model.api.map.MapAnswerResponse;
import com.dalrivel.master_element5.model.api.my_orders.OrderResponse;
import com.dalrivel.master_element5.model.api.my_orders.OrdersResponse;
import com.dalrivel.master_element5.model.api.promo_code.ListPromoCodeResponse;
import com.dalrivel.master_element5.model.api.promo_code.PromoCodeByIdResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * With Retrofit's RxJava call adapter, nothing is sent when a method is called; the request starts
 * when the returned Observable is subscribed, and each new subscription issues its own request.
 */
public interface ApiService {

    /**
     * No parameter names a user here, whereas getGiftsList below passes the uid explicitly.
     */
    @GET("api/gifts/user/all")
    Observable<ComplimentsResponse> loadCompliments();

    /**
     * The long id is substituted into the path and the trailing slash is kept, so id 42 requests
     * "api/gifts/remove/42/"; a primitive long can never be null here.
     */
    @GET("api/gifts/remove/{id}/")
    Observable<Response> removeCompliment(@Path("id") long id);

    /**
     * Same resource family as getcRequestOrdersList, but this reads the "info" route into a
     * different model than the "get" route.
     */
    @GET("api/five_element/requests/info")
    Observable<ListLibraryRequestOrders> checkRequestOrders();

    @GET("api/park_technic/get")
    Observable<RequestListMyParkDevices> checkMyParkDevices();

    @GET("api/five_element/promotions/get_promocodes_by_client")
    Observable<ListPromoCodeResponse> checkListPromoCodes();

    @GET("api/five_element/requests/get")
    Observable<GetListRequestOrdersModel> getcRequestOrdersList();

    @GET("api/park_technic/info")
    Observable<RequestCategoriesList> loadCategoriesList();

    @FormUrlEncoded
    @POST("api/park_technic/add")
    Observable<Response> saveDevice(@Field("technic_category_id") long technic_category_id,
                                    @Field("brand") String brand,
                                    @Field("model") String model,
                                    @Field("exploitation_time") String exploitation_time,
                                    @Field("repaired") int repaired);

    /**
     * Takes the same fields as saveDevice plus the id of the device being changed; keep the two
     * parameter lists in step when the device form changes.
     */
    @FormUrlEncoded
    @POST("api/park_technic/edit")
    Observable<Response> editDevice(@Field("id") long id,
                                    @Field("technic_category_id") long technic_category_id,
                                    @Field("brand") String brand,
                                    @Field("model") String model,
                                    @Field("exploitation_time") String exploitation_time,
                                    @Field("repaired") int repaired);

    /**
     * Unlike removeCompliment, this path has no trailing slash, and the exact form written here is
     * what gets requested.
     */
    @GET("api/park_technic/remove/{id}")
    Observable<Response> removeDevice(@Path("id") long id);

    @GET("api/five_element/bonus/v3/get_bonus_cards")
    Observable<BonusResponse> getBonuses();

    /**
     * Returns the same BonusResponse model as getBonuses, so the result of a button action can be
     * read with the same code as a full card list.
     */
    @FormUrlEncoded
    @POST("api/five_element/bonus/v3/make_button_action")
    Observable<BonusResponse> makeButtonAction(@Field("type") String type,
                                               @Field("card_number") String card_number);

    @POST("api/checkcode")
    Observable<Response> checkcode(@Query("phone") String phone, @Query("code") String code);


    /**
     * The argument called login is sent under the query name uid.
     */
    @GET("api/activatecard")
    Observable<ActivatedCodeResponse> activateCard(@Query("uid") String login,
                                                   @Query("activation_code") String code,
                                                   @Query("shop_code") String shop_code
    );

    @GET("api/client/info")
    Observable<PersonResponseBody> getUserInfo(@Query("app_action") String app_action, @Query("uid") String uid);

    /**
     * A POST with no parameters at all; which data is cleared is decided by the server, not by
     * anything passed here.
     */
    @POST("api/gifts/clear")
    Observable<Response> clearData();

    @FormUrlEncoded
    @POST("api/gifts/activate")
    Observable<GiftCodeResponse> activateCode(@Field("type_id") long id);

    @GET("api/gifts/get")
    Observable<GiftCodesListResponse> getGiftsList(@Query("uid") String owner_id);

    /**
     * code_id goes in the form body, while readNotification marks notifications read through a
     * path id instead.
     */
    @FormUrlEncoded
    @POST("api/gifts/view")
    Observable<Response> readComplimentNotification(@Field("code_id") long code_id);

    @POST("api/client/create_request_feedback")
    Observable<Response> createRequestFeedback(@Body RequestBody body);

    /**
     * Mixes both channels: comment and version go in the form body, while rms_request_id is
     * appended to the URL.
     */
    @FormUrlEncoded
    @POST("api/client/update_request_feedback")
    Observable<Response> updateRequestFeedback(@Field("comment") String comment,
                                          @Field("version") long version,
                                          @Query("rms_request_id") long rms_request_id);

    /**
     * activateCodeServiceActivatedCodeResponse posts to this same route with the same field but
     * parses the reply as ActivatedCodeResponse; pick the method whose model holds the fields the
     * caller needs.
     */
    @FormUrlEncoded
    @POST("api/martlet/store")
    Observable<ActivePRSServices> activateCodeService(@Field("code") String code);

    /**
     * Overload carrying a page number; the overload below omits the page field entirely, leaving
     * paging to the server's default.
     */
    @FormUrlEncoded
    @POST("api/chat/get_messages")
    Observable<MessageResponse> getAllDialogs(@Field("page") long page, @Field("app_name") String app_name);

    @FormUrlEncoded
    @POST("api/chat/get_messages")
    Observable<MessageResponse> getAllDialogs(@Field("app_name") String app_name);

    @FormUrlEncoded
    @POST("api/chat/get_options")
    Observable<SelectedOptionResponse> getOptions(@Field("select_params") String params);


    /**
     * The file is sent as an ordinary form field, so the caller must already have the image in
     * text form; conv_id identifies the conversation it belongs to.
     */
    @FormUrlEncoded
    @POST("api/chat/create_message_with_attachment")
    Observable<Response> sendImage(@Field("uid") String uid, @Field("file") String file,
                                   @Field("conv_id") long conv_id, @Field("app_name") String app_name);

    /**
     * All three create_message variants post to one route: this one has no dialog_id, sendMessage
     * adds dialog_id for an existing dialog, and sendMessageFromBot replaces uid and isVideo with
     * the chosen bot answer's id and text.
     */
    @FormUrlEncoded
    @POST("api/chat/create_message")
    Observable<Response> sendFirstMessage(@Field("uid") String uid, @Field("isVideo") int video, @Field("message") String message,
                                          @Field("app_name") String app_name, @Field("language") String language);

    @FormUrlEncoded
    @POST("api/chat/create_message")
    Observable<Response> sendMessage(@Field("uid") String uid, @Field("isVideo") int video, @Field("message") String message, @Field("dialog_id") long dialog_id,
                                     @Field("app_name") String app_name, @Field("language") String language);

    @FormUrlEncoded
    @POST("api/chat/create_message")
    Observable<Response> sendMessageFromBot(@Field("bot_answer_id") long bot_answer_id, @Field("bot_answer_text") String bot_answer_text,
                                            @Field("message") String message, @Field("app_name") String app_name,
                                            @Field("language") String language);

    /**
     * Closing is a GET, so grade and the free-text opinion are URL-encoded into the query string;
     * a long opinion lengthens the URL accordingly.
     */
    @GET("api/chat/close_chat_with_rating")
    Observable<Response> closeDialog(@Query("uid") String uid, @Query("dialog_id") long dialog_id,
                                     @Query("grade") String grade, @Query("opinion") String opinion);

    @GET("api/order/{id}")
    Observable<OrderResponse> getMyOrder(@Path("id") long id);

    /**
     * Uses a POST form field for order_id, whereas getMyOrder puts the id into the path.
     */
    @FormUrlEncoded
    @POST("api/orders")
    Observable<OrdersResponse> getListMyOrders(@Field("order_id") long order_id);

    /**
     * Parses the logout reply into the same PersonResponseBody model that login and registration
     * return.
     */
    @GET("api/auth/logout")
    Observable<PersonResponseBody> logout();

    @GET("api/notifications/get")
    Observable<NotificationsResponseData> getNotifications(@Query("uid") String uid);

    /**
     * The client credentials go in the form body while the search text is sent as the query
     * parameter "string".
     */
    @FormUrlEncoded
    @POST("api/five_element/auth/get_cities_like_string")
    Observable<CityResponse> searchCity(@Field("client_id") String client_id, @Field("client_secret") String client_secret,
                                        @Query("string") String string);

    /**
     * The Java parameter is named uid but is bound to the {id} path segment.
     */
    @GET("api/five_element/requests/get_request_coordinates/{id}")
    Observable<MapAnswerResponse> getLocation(@Path("id") long uid);

    @GET("api/five_element/services/prs/remove/{id}")
    Observable<Response> removePRS(@Path("id") long id);

    @GET("api/five_element/services/martlet/remove/{id}")
    Observable<Response> removeMartlet(@Path("id") long id);

    /**
     * Looks a promotion up by an id passed as a query string, while getPromoCodeByEan below finds
     * one by barcode in a form field.
     */
    @GET("api/five_element/promotions/read")
    Observable<PromoCodeByIdResponse> getPromoCodeById(@Query("id") String uid);

    @FormUrlEncoded
    @POST("api/five_element/promotions/get_by_ean")
    Observable<PromoCodeByIdResponse> getPromoCodeByEan(@Field("barcode") String barcode);

    /**
     * The names differ from the wire: login is sent as uid and shop_code as code.
     */
    @FormUrlEncoded
    @POST("api/technic_status/add")
    Observable<StatusRepairResponse> activateAct(@Field("uid") String login,
                                                 @Field("code") String shop_code);

    /**
     * login is sent as phone and shop_code as act_number; Retrofit leaves any null query argument
     * out of the URL, so a caller can pass only the values it has.
     */
    @GET("api/five_element/repair_statuses_mobile/get_by_params")
    Observable<SelectTypeRepairResponse> repairStatusesПetParams(@Query("phone") String login,
                                                                 @Query("prs_code") String prs_code,
                                                                 @Query("act_number") String shop_code);

    /**
     * Looks a record up by a string query id, while getStatusRepairById below puts a long id into
     * the path with a trailing slash and parses a different model.
     */
    @GET("api/five_element/repair_statuses_mobile/find")
    Observable<TypeRepairResponse> getDataHistoryById(@Query("id") String id);

    @GET("api/five_element/repair_statuses_mobile/find/{id}/")
    Observable<NotificationsDataResponseData> getStatusRepairById(@Path("id") long id);

    @GET("api/notifications/remove/{id}/")
    Observable<Response> deleteNotification(@Path("id") long id);

    /**
     * Though named as a delete, this calls the insurances "hide" route.
     */
    @GET("api/five_element/services/insurances/hide/{id}")
    Observable<Response> deleteGuard(@Path("id") long id);

    /**
     * readNotification and getNotification request the identical URL for a given id and differ
     * only in the model the reply is parsed into.
     */
    @GET("api/notifications/read/{id}/")
    Observable<Response> readNotification(@Path("id") long read);

    @GET("api/notifications/read/{id}/")
    Observable<NotificationsDataResponseData> getNotification(@Path("id") long id);

    /**
     * Every value, including the service id and the callback time window, is sent as a string, so
     * the caller is responsible for formatting them the way the server expects.
     */
    @FormUrlEncoded
    @POST("api/five_element/requests/add_prs")
    Observable<Response> sendRequestRepair(@Field("contact_fio") String contactFio,
                                           @Field("contact_phone") String contactPhone,
                                           @Field("service_id") String serviceId,
                                           @Field("technic_category") String technicCategory,
                                           @Field("request_reason") String requestReason,
                                           @Field("callback_time_from") String callbackTimeFrom,
                                           @Field("callback_time_to") String callbackTimeTo,
                                           @Field("request_comment") String requestComment);

    @FormUrlEncoded
    @POST("api/five_element/requests/add_install")
    Observable<Response> sendRequestSetup(@Field("contact_fio") String contactFio,
                                          @Field("contact_phone") String contactPhone,
                                          @Field("technic_category") String technicCategory,
                                          @Field("address") String address,
                                          @Field("install_date") String installDate);

    /**
     * Refers to an existing request by request_number rather than by service id or address.
     */
    @FormUrlEncoded
    @POST("api/five_element/requests/add_master_install")
    Observable<Response> sendRequestSetupMaster(@Field("request_number") String requestNumber,
                                                @Field("technic_category") String technicCategory,
                                                @Field("contact_fio") String contactFio,
                                                @Field("contact_phone") String contactPhone,
                                                @Field("description") String description);

    /**
     * Shares the client/edit route with editAccount but sends only the two push switches; Retrofit
     * writes each boolean as "true" or "false".
     */
    @FormUrlEncoded
    @POST("api/client/edit")
    Observable<Response> changeUserNotification(@Field("enable_push_my_orders") boolean push_my_orders,
                                                @Field("enable_push_repair_status") boolean push_repair_status);

    /**
     * Null fields are omitted from the body, so a caller can send only the profile values that
     * changed; app_action and both push tokens go in the query string instead of the body.
     */
    @FormUrlEncoded
    @POST("api/client/edit")
    Observable<PersonResponseBody> editAccount(@Field("uid") String uid,
                                               @Field("firstname") String firstname,
                                               @Field("surname") String surname,
                                               @Field("password") String password,
                                               @Field("photo") String photo,
                                               @Field("phone") String phone,
                                               @Field("otp") String otp,
                                               @Field("city_external_id") String city_external_id,
                                               @Field("gender") String gender,
                                               @Field("birthday") String birthday,
                                               @Field("do_join_account") String do_join_account,
                                               @Field("do_gluing_bpm") String do_gluing_bpm,
                                               @Query("app_action") String app_action,
                                               @Query("fcm_token") String fcm_token,
                                               @Query("huawei_push_token") String huawei_push_token
    );

    @FormUrlEncoded
    @POST("api/five_element/add_review")
    Observable<Response> sentRate(@Field("type") String type,
                                  @Field("description") String description);

    /**
     * service_id is a primitive int, so it is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("api/get_callback")
    Observable<Response> getCallBackCall(@Field("uid") String uid,
                                         @Field("service_id") int service_id,
                                         @Field("username") String username,
                                         @Field("phone") String phone,
                                         @Field("product_category") String product_category,
                                         @Field("comment") String comment,
                                         @Field("time_from") String time_from,
                                         @Field("time_to") String time_to);

    /**
     * Credentials, phone and one-time code go in the form body together with both push tokens.
     */
    @FormUrlEncoded
    @POST("api/auth/forgot_password")
    Observable<PersonResponseBody> sendPassword(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("phone") String phone,
            @Field("otp") String otp,
            @Field("fcm_token") String fcm_token,
            @Field("huawei_push_token") String huawei_push_token
    );

    /**
     * loginPerson and login both post to login_password: this one also sends profile fields,
     * phone_model and partner_name, and no huawei_push_token, while login sends the huawei token
     * and no profile fields.
     */
    @FormUrlEncoded
    @POST("api/auth/login_password")
    Observable<PersonResponseBody> loginPerson(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("password") String password,
            @Field("phone") String phone,
            @Field("firstname") String firstname,
            @Field("surname") String surname,
            @Field("user_photo") String user_photo,
            @Field("otp") String otp,
            @Field("city_external_id") String city_external_id,
            @Field("gender") String gender,
            @Field("birthday") String birthday,
            @Field("do_join_account") String do_join_account,
            @Field("do_gluing_bpm") String do_gluing_bpm,
            @Field("bpm_mpl") String bpm_mpl,
            @Field("fcm_token") String fcm_token,
            @Field("phone_model") String phone_model,
            @Field("partner_name") String partner_name,
            @Field("app_name") String app_name
    );

    @FormUrlEncoded
    @POST("api/auth/login_password")
    Observable<PersonResponseBody> login(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("password") String password,
            @Field("phone") String phone,
            @Field("otp") String otp,
            @Field("bpm_mpl") String bpm_mpl,
            @Field("fcm_token") String fcm_token,
            @Field("huawei_push_token") String huawei_push_token,
            @Field("partner_name") String partner_name,
            @Field("app_name") String app_name);

    /**
     * Sends the full profile at registration along with both push tokens and phone_model; null
     * arguments are left out of the body.
     */
    @FormUrlEncoded
    @POST("api/auth/register")
    Observable<PersonResponseBody> register(@Field("client_id") String client_id,
                                            @Field("client_secret") String client_secret,
                                            @Field("phone") String phone,
                                            @Field("firstname") String firstname,
                                            @Field("surname") String surname,
                                            @Field("password") String password,
                                            @Field("user_photo") String user_photo,
                                            @Field("otp") String otp,
                                            @Field("city_external_id") String city_external_id,
                                            @Field("gender") String gender,
                                            @Field("birthday") String birthday,
                                            @Field("do_join_account") String do_join_account,
                                            @Field("do_gluing_bpm") String do_gluing_bpm,
                                            @Field("bpm_mpl") String bpm_mpl,
                                            @Field("fcm_token") String fcm_token,
                                            @Field("huawei_push_token") String huawei_push_token,
                                            @Field("phone_model") String phone_model,
                                            @Field("app_name") String app_name);

    /**
     * prs_id and notification_id are primitive longs, so both are always present in the body;
     * passing 0 sends "0".
     */
    @FormUrlEncoded
    @POST("api/five_element/services/insurances/activate")
    Observable<ServiceModelData> activateInsurance(@Field("prs_id") long id,
                                                   @Field("imei") String imei,
                                                   @Field("name") String name,
                                                   @Field("last_name") String last_name,
                                                   @Field("surname") String surname,
                                                   @Field("phone") String phone,
                                                   @Field("notification_id") long notification_id

    );

    /**
     * Sends only the two ids, unlike activateInsurance, which also carries the IMEI and the
     * holder's name and phone.
     */
    @FormUrlEncoded
    @POST("api/five_element/services/insurances/accept")
    Observable<ServiceModelData> acceptInsurance(@Field("prs_id") long id,
                                                 @Field("notification_id") long notification_id

    );

    /**
     * Activation arguments travel as form fields here, whereas activateCard sends similar values
     * as query parameters.
     */
    @FormUrlEncoded
    @POST("api/five_element/services/prs/activate")
    Observable<ActivePRSServices> activatePrsService(
            @Field("uid") String id,
            @Field("activation_code") String activation_code,
            @Field("shop_code") String shop_code
    );

    @GET("api/five_element/services/get")
    Observable<ServicesResponseModel> getPRSServices();

    @FormUrlEncoded
    @POST("api/martlet/store")
    Observable<ActivatedCodeResponse> activateCodeServiceActivatedCodeResponse(@Field("code") String code);

    /**
     * client_accept is sent as the text "true" or "false"; removeUserGetTerms below reads its
     * reply into the same RemoveUserResponse model.
     */
    @FormUrlEncoded
    @POST("api/client/clear_client_data")
    Observable<RemoveUserResponse> removeUser(@Field("client_accept") boolean client_accept);

    @GET("api/client/get_clear_client_info_terms")
    Observable<RemoveUserResponse> removeUserGetTerms();

}
