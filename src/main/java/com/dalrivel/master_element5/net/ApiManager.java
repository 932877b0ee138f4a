package com.dalrivel.master_element5.net;

import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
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
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SettingsApp.getInstance().getTokenServer();
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SettingsApp.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    private <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * HomeActivityPresenter.refreshInformation passes the user's uid first and the app action
     * ("edit_form") second; ApiService takes them the other way round.
     */
    public Observable<PersonResponseBody> getUserInfo(String uid, String appAction) {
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
}
