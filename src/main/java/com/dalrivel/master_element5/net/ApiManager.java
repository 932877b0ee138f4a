/*
 * Builds one Retrofit client and exposes every server call as an Observable. The constructor wires
 * three parts: an OkHttp client whose interceptor adds the session token to each outgoing request,
 * a Gson converter that maps JSON onto the model classes by field name, and an RxJava adapter.
 * Each public method then hands ApiService's Observable to schedule. These Observables are cold:
 * no request goes out until a caller subscribes, and each subscription sends a fresh one. The
 * token is read on every request, but the base URL is read only once, in the constructor.
 */
package com.dalrivel.master_element5.net;

import com.dalrivel.master_element5.model.ServiceModelData;
import com.dalrivel.master_element5.model.api.NotificationsDataResponseData;
import com.dalrivel.master_element5.model.api.NotificationsResponseData;
import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.model.api.my_orders.OrderResponse;
import com.dalrivel.master_element5.model.api.my_orders.OrdersResponse;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.model.api.RequestListMyParkDevices;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.model.api.StatusRepairResponse;
import com.dalrivel.master_element5.model.api.client.RemoveUserResponse;
import com.dalrivel.master_element5.utils.SettingsApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's one way to the server: each method is one ApiService call, with its arguments in
 * the order the callers pass them, run on the io scheduler and delivered on the main thread.
 * Errors pass through unchanged, so an HTTP error reaches the caller as retrofit2.HttpException.
 */
public class ApiManager {

    private final ApiService mApiService;

    public ApiManager() {
        // The interceptor reads the token at the moment each request is sent. A token saved after
        // sign-in therefore applies to the next call without rebuilding this object.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SettingsApp.getInstance().getTokenServer();
                    // A null or empty token leaves the request unchanged, with no Authorization
                    // header. header() replaces any existing value rather than adding one, so a
                    // request never carries two.
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // The base URL is read only here; changing it in SettingsApp later has no effect on this
        // instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SettingsApp.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // create builds the ApiService proxy, turning each interface method into an HTTP call
        // described by its annotations.
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
     * delivers results and errors on the main thread, so subscribers may touch views directly.
     * Without this step, the adapter's synchronous call would block whichever thread subscribed.
     */
    private <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * HomeActivityPresenter.refreshInformation passes the user's uid first and the app action
     * ("edit_form") second; ApiService takes them the other way round.
     */
    public Observable<PersonResponseBody> getUserInfo(String uid, String appAction) {
        // Both values are strings, so putting them back in the same order here would still compile
        // but send the uid as the action.
        return schedule(mApiService.getUserInfo(appAction, uid));
    }

    public Observable<PersonResponseBody> logout() {
        return schedule(mApiService.logout());
    }

    public Observable<RemoveUserResponse> removeUser(boolean clientAccept) {
        return schedule(mApiService.removeUser(clientAccept));
    }

    public Observable<RemoveUserResponse> removeUserGetTerms() {
        return schedule(mApiService.removeUserGetTerms());
    }

    public Observable<ListLibraryRequestOrders> checkRequestOrders() {
        return schedule(mApiService.checkRequestOrders());
    }

    public Observable<StatusRepairResponse> activateAct(String login, String shopCode) {
        return schedule(mApiService.activateAct(login, shopCode));
    }

    public Observable<RequestListMyParkDevices> checkMyParkDevices() {
        return schedule(mApiService.checkMyParkDevices());
    }

    public Observable<RequestCategoriesList> loadCategoriesList() {
        return schedule(mApiService.loadCategoriesList());
    }

    /**
     * repaired is an int, not a boolean, and goes to ApiService as given.
     */
    public Observable<Response> saveDevice(long technic_category_id, String brand, String model,
                                           String exploitation_time, int repaired) {
        return schedule(mApiService.saveDevice(technic_category_id, brand, model, exploitation_time, repaired));
    }

    /**
     * Takes the same fields as saveDevice with the device id first; a field added to one list
     * belongs in the other too.
     */
    public Observable<Response> editDevice(long id, long technic_category_id, String brand, String model,
                                           String exploitation_time, int repaired) {
        return schedule(mApiService.editDevice(id, technic_category_id, brand, model, exploitation_time, repaired));
    }

    public Observable<Response> removeDevice(long id) {
        return schedule(mApiService.removeDevice(id));
    }

    public Observable<com.dalrivel.master_element5.model.api.GetListRequestOrdersModel> getcRequestOrdersList() {
        return schedule(mApiService.getcRequestOrdersList());
    }

    /**
     * Eight strings in a row, so the compiler cannot catch two swapped arguments. Callers must
     * keep this exact order: contactFio and contactPhone first, and the callback window from and
     * to just before the comment.
     */
    public Observable<Response> sendRequestRepair(String contactFio, String contactPhone, String serviceId,
                                                  String technicCategory, String requestReason, String callbackTimeFrom,
                                                  String callbackTimeTo, String requestComment) {
        return schedule(mApiService.sendRequestRepair(contactFio, contactPhone, serviceId, technicCategory,
                requestReason, callbackTimeFrom, callbackTimeTo, requestComment));
    }

    /**
     * Here requestNumber and technicCategory come before the contact fields, the reverse of
     * sendRequestRepair.
     */
    public Observable<Response> sendRequestSetupMaster(String requestNumber, String technicCategory, String contactFio,
                                                       String contactPhone, String description) {
        return schedule(mApiService.sendRequestSetupMaster(requestNumber, technicCategory, contactFio, contactPhone, description));
    }

    /**
     * ApiService spells this one repairStatusesПetParams (a Cyrillic П).
     */
    public Observable<com.dalrivel.master_element5.model.api.SelectTypeRepairResponse> repairStatusesGetParams(String phone, String prs_code, String act_number) {
        return schedule(mApiService.repairStatusesПetParams(phone, prs_code, act_number));
    }

    /**
     * id is passed as a string here, while TypeRepairResponse.Data carries its id as a long.
     */
    public Observable<com.dalrivel.master_element5.model.api.TypeRepairResponse> getDataHistoryById(String id) {
        return schedule(mApiService.getDataHistoryById(id));
    }

    public Observable<com.dalrivel.master_element5.model.api.ServicesResponseModel> getPRSServices() {
        return schedule(mApiService.getPRSServices());
    }

    public Observable<com.dalrivel.master_element5.model.api.ActivePRSServices> activateCodeService(String code) {
        return schedule(mApiService.activateCodeService(code));
    }

    public Observable<Response> removePRS(long id) {
        return schedule(mApiService.removePRS(id));
    }

    public Observable<Response> removeMartlet(long id) {
        return schedule(mApiService.removeMartlet(id));
    }

    /**
     * The comment sits before time_from and time_to here, while sendRequestRepair puts the
     * callback window before its comment.
     */
    public Observable<Response> getCallBackCall(String uid, int service_id, String username, String phone,
                                                String product_category, String comment, String time_from, String time_to) {
        return schedule(mApiService.getCallBackCall(uid, service_id, username, phone, product_category, comment, time_from, time_to));
    }

    public Observable<com.dalrivel.master_element5.model.api.map.MapAnswerResponse> getLocation(long id) {
        return schedule(mApiService.getLocation(id));
    }

    public Observable<com.dalrivel.master_element5.model.api.chat.MessageResponse> getAllDialogs(String app_name) {
        return schedule(mApiService.getAllDialogs(app_name));
    }

    /**
     * The two overloads differ only in the page number; a long first argument selects this paged
     * call.
     */
    public Observable<com.dalrivel.master_element5.model.api.chat.MessageResponse> getAllDialogs(long page, String app_name) {
        return schedule(mApiService.getAllDialogs(page, app_name));
    }

    public Observable<com.dalrivel.master_element5.model.api.chat.SelectedOptionResponse> getOptions(String params) {
        return schedule(mApiService.getOptions(params));
    }

    public Observable<com.dalrivel.master_element5.model.api.Response> sendImage(String uid, String file, long conv_id, String app_name) {
        return schedule(mApiService.sendImage(uid, file, conv_id, app_name));
    }

    /**
     * sendFirstMessage has no dialog id, while sendMessage inserts dialog_id after the message.
     * video is an int in both.
     */
    public Observable<com.dalrivel.master_element5.model.api.Response> sendFirstMessage(String uid, int video, String message,
                                                                                        String app_name, String language) {
        return schedule(mApiService.sendFirstMessage(uid, video, message, app_name, language));
    }

    public Observable<com.dalrivel.master_element5.model.api.Response> sendMessage(String uid, int video, String message, long dialog_id,
                                                                                   String app_name, String language) {
        return schedule(mApiService.sendMessage(uid, video, message, dialog_id, app_name, language));
    }

    /**
     * A bot reply carries the bot answer's id and text in place of a uid and a video value.
     */
    public Observable<com.dalrivel.master_element5.model.api.Response> sendMessageFromBot(long bot_answer_id, String bot_answer_text,
                                                                                          String message, String app_name, String language) {
        return schedule(mApiService.sendMessageFromBot(bot_answer_id, bot_answer_text, message, app_name, language));
    }

    /**
     * grade is sent as a string, together with the dialog id and the opinion text.
     */
    public Observable<com.dalrivel.master_element5.model.api.Response> closeDialog(String uid, long dialog_id, String grade, String opinion) {
        return schedule(mApiService.closeDialog(uid, dialog_id, grade, opinion));
    }

    public Observable<BonusResponse> getBonuses() {
        return schedule(mApiService.getBonuses());
    }

    /**
     * Answers with the same BonusResponse type as getBonuses.
     */
    public Observable<BonusResponse> makeButtonAction(String type, String card_number) {
        return schedule(mApiService.makeButtonAction(type, card_number));
    }

    public Observable<OrdersResponse> getListMyOrders(long order_id) {
        return schedule(mApiService.getListMyOrders(order_id));
    }

    public Observable<OrderResponse> getMyOrder(long id) {
        return schedule(mApiService.getMyOrder(id));
    }

    /**
     * The list is fetched by uid, while reading, fetching and deleting a single notification take
     * its numeric id.
     */
    public Observable<NotificationsResponseData> getNotifications(String uid) {
        return schedule(mApiService.getNotifications(uid));
    }

    public Observable<Response> readNotification(long id) {
        return schedule(mApiService.readNotification(id));
    }

    public Observable<NotificationsDataResponseData> getNotification(long id) {
        return schedule(mApiService.getNotification(id));
    }

    public Observable<Response> deleteNotification(long id) {
        return schedule(mApiService.deleteNotification(id));
    }

    /**
     * Three name strings follow imei; swapping name, last_name and surname compiles but files them
     * under the wrong fields.
     */
    public Observable<ServiceModelData> activateInsurance(long prs_id, String imei, String name, String last_name,
                                                          String surname, String phone, long notification_id) {
        return schedule(mApiService.activateInsurance(prs_id, imei, name, last_name, surname, phone, notification_id));
    }

    public Observable<ServiceModelData> acceptInsurance(long prs_id, long notification_id) {
        return schedule(mApiService.acceptInsurance(prs_id, notification_id));
    }

    public Observable<Response> deleteGuard(long id) {
        return schedule(mApiService.deleteGuard(id));
    }

    /**
     * Fifteen strings, all positional: two swapped arguments compile and silently send the wrong
     * field. The order matches ApiService.editAccount exactly.
     */
    public Observable<PersonResponseBody> editAccount(String uid, String firstname, String surname, String password,
                                                      String photo, String phone, String otp, String city_external_id,
                                                      String gender, String birthday, String do_join_account,
                                                      String do_gluing_bpm, String app_action, String fcm_token,
                                                      String huawei_push_token) {
        return schedule(mApiService.editAccount(uid, firstname, surname, password, photo, phone, otp, city_external_id,
                gender, birthday, do_join_account, do_gluing_bpm, app_action, fcm_token, huawei_push_token));
    }

    /**
     * Both switches are always sent together, so changing one needs the current value of the
     * other.
     */
    public Observable<Response> changeUserNotification(boolean push_my_orders, boolean push_repair_status) {
        return schedule(mApiService.changeUserNotification(push_my_orders, push_repair_status));
    }

    /**
     * The city search needs no session; the app has no client credentials to send.
     */
    public Observable<com.dalrivel.master_element5.model.api.CityResponse> searchCity(String string) {
        return schedule(mApiService.searchCity("", "", string));
    }

    /**
     * Log in with the phone and the password (or the SMS code as otp). No client credentials.
     */
    public Observable<PersonResponseBody> login(String password, String phone, String otp, String bpm_mpl,
                                                String fcm_token, String huawei_push_token,
                                                String partner_name, String app_name) {
        // password comes before phone here, while register and sendPassword start with phone.
        return schedule(mApiService.login("", "", password, phone, otp, bpm_mpl, fcm_token, huawei_push_token,
                partner_name, app_name));
    }

    public Observable<PersonResponseBody> loginPerson(String password, String phone, String firstname, String surname,
                                                      String user_photo, String otp, String city_external_id,
                                                      String gender, String birthday, String do_join_account,
                                                      String do_gluing_bpm, String bpm_mpl, String fcm_token,
                                                      String phone_model, String partner_name, String app_name) {
        // Like login, two empty strings go ahead of the caller's values, and password again
        // precedes phone.
        return schedule(mApiService.loginPerson("", "", password, phone, firstname, surname, user_photo, otp,
                city_external_id, gender, birthday, do_join_account, do_gluing_bpm, bpm_mpl, fcm_token,
                phone_model, partner_name, app_name));
    }

    public Observable<PersonResponseBody> register(String phone, String firstname, String surname, String password,
                                                   String user_photo, String otp, String city_external_id,
                                                   String gender, String birthday, String do_join_account,
                                                   String do_gluing_bpm, String bpm_mpl, String fcm_token,
                                                   String huawei_push_token, String phone_model, String app_name) {
        // The same two empty leading values are sent; here phone comes first, then the names, then
        // password.
        return schedule(mApiService.register("", "", phone, firstname, surname, password, user_photo, otp,
                city_external_id, gender, birthday, do_join_account, do_gluing_bpm, bpm_mpl, fcm_token,
                huawei_push_token, phone_model, app_name));
    }

    public Observable<PersonResponseBody> sendPassword(String phone, String otp, String fcm_token, String huawei_push_token) {
        // Two empty leading values, then phone and otp; no password is sent.
        return schedule(mApiService.sendPassword("", "", phone, otp, fcm_token, huawei_push_token));
    }

    public Observable<com.dalrivel.master_element5.model.api.GiftCodesListResponse> getGiftsList(String owner_id) {
        return schedule(mApiService.getGiftsList(owner_id));
    }

    public Observable<com.dalrivel.master_element5.model.api.GiftCodeResponse> activateCode(long id) {
        return schedule(mApiService.activateCode(id));
    }

    public Observable<Response> clearData() {
        return schedule(mApiService.clearData());
    }

    /**
     * Sends login, code and shop_code in that order, matching activateAct(login, shopCode).
     */
    public Observable<com.dalrivel.master_element5.model.api.ActivatedCodeResponse> activateCard(String login, String code, String shop_code) {
        return schedule(mApiService.activateCard(login, code, shop_code));
    }

    public Observable<com.dalrivel.master_element5.model.api.promo_code.ListPromoCodeResponse> checkListPromoCodes() {
        return schedule(mApiService.checkListPromoCodes());
    }

    public Observable<com.dalrivel.master_element5.model.api.promo_code.PromoCodeByIdResponse> getPromoCodeById(String id) {
        return schedule(mApiService.getPromoCodeById(id));
    }

    /**
     * Decodes to the same PromoCodeByIdResponse as getPromoCodeById, but looks the code up by
     * barcode instead of id.
     */
    public Observable<com.dalrivel.master_element5.model.api.promo_code.PromoCodeByIdResponse> getPromoCodeByEan(String barcode) {
        return schedule(mApiService.getPromoCodeByEan(barcode));
    }

    public Observable<com.dalrivel.master_element5.model.api.ComplimentsResponse> loadCompliments() {
        return schedule(mApiService.loadCompliments());
    }

    public Observable<Response> removeCompliment(long id) {
        return schedule(mApiService.removeCompliment(id));
    }

    public Observable<Response> readComplimentNotification(long code_id) {
        return schedule(mApiService.readComplimentNotification(code_id));
    }

    public Observable<Response> sentRate(String type, String description) {
        return schedule(mApiService.sentRate(type, description));
    }

    /**
     * The caller builds the whole RequestBody, including its content type; this method only
     * schedules it.
     */
    public Observable<Response> createRequestFeedback(okhttp3.RequestBody body) {
        return schedule(mApiService.createRequestFeedback(body));
    }

    public Observable<Response> updateRequestFeedback(String comment, long version, long rms_request_id) {
        return schedule(mApiService.updateRequestFeedback(comment, version, rms_request_id));
    }
}
