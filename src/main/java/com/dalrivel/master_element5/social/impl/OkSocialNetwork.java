/*
 * Implements the social-network contract on top of the Odnoklassniki SDK. Login runs a WebView
 * OAuth flow, the Activity forwards its result through onActivityResult, and the SDK then calls
 * this object back as its OkAuthListener. A successful login saves the token both in mAccessToken
 * and in a private SharedPreferences file. isConnected reads only the field, while getAccessToken
 * reads only the file. The current person is fetched by an AsyncTask calling users.getCurrentUser,
 * and failures from the SDK and from that task go through handleError to the listener stored by
 * the base class.
 */
package com.dalrivel.master_element5.social.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalrivel.master_element5.social.AccessToken;
import com.dalrivel.master_element5.social.ErrorInfo;
import com.dalrivel.master_element5.social.OAuthSocialNetwork;
import com.dalrivel.master_element5.social.SocialPerson;
import com.dalrivel.master_element5.social.listener.OnLoginCompleteListener;
import com.dalrivel.master_element5.social.listener.OnRequestSocialPersonCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkAuthListener;
import ru.ok.android.sdk.util.OkAuthType;

public class OkSocialNetwork extends OAuthSocialNetwork implements
		OkAuthListener {

	public static final String TAG = OkSocialNetwork.class.getName();

	public static final int ID = 7;

	/**
	 * The same key reads the token from the SDK's JSON result and stores it in preferences.
	 */
	public static final String KEY_ACCESS_TOKEN = "access_token";

	/**
	 * Name of the preferences file holding the saved token; logout, getAccessToken and onSuccess
	 * all open it.
	 */
	private static final String PREFERENCES_OK = "com_ok_sdk_android";

	private static final String APP_ID = "YOUR_OK_APP_ID";

	private static final String APP_KEY = "YOUR_OK_APP_KEY";

	private static final int MAX_ATTEMPTS = 3;

	private static final String REDIRECT_URL = "okauth://ok" + APP_ID;

	/**
	 * In-memory token, set only in onSuccess and cleared in logout; null means not connected.
	 */
	private String mAccessToken;

	private Odnoklassniki mOdnoklassniki;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity for which authorization is needed
	 */
	public OkSocialNetwork(Activity activity) {
		super(activity);
		// If getInstance throws, the instance from createInstance is kept, so mOdnoklassniki is
		// set either way.
		Odnoklassniki iodnoklassniki = Odnoklassniki.createInstance(activity,
				APP_ID, APP_KEY);
		try {
			iodnoklassniki = Odnoklassniki.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mOdnoklassniki = iodnoklassniki;
		// Asks the SDK to check saved tokens with this object as listener. Until onSuccess sets
		// mAccessToken, isConnected stays false even when a token is saved.
		mOdnoklassniki.checkValidTokens(this);

	}

	@Override
	public boolean isConnected() {
		return mAccessToken != null;
	}

	@Override
	public void logout() {
		SharedPreferences preferences = mActivity.getSharedPreferences(
				PREFERENCES_OK, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes synchronously, so the token is gone from the file before the field is
		// cleared.
		editor.remove(KEY_ACCESS_TOKEN);
		editor.commit();
		mAccessToken = null;
	}

	@Override
	public AccessToken getAccessToken() {
		SharedPreferences preferences = mActivity.getSharedPreferences(
				PREFERENCES_OK, Context.MODE_APPEND);

		// Reads the file, not the field, so it returns the last saved value even when isConnected
		// is false, and an empty string when nothing was saved or after logout.
		return new AccessToken(preferences.getString(KEY_ACCESS_TOKEN, ""),
				null);
	}

	@Override
	public void requestLogin(final OnLoginCompleteListener listener) {
		super.requestLogin(listener);
		
			// When already connected, no authorization starts and the stored listener is told at
			// once that the login holds.
			if (!isConnected()) {

				// The outcome arrives later in onSuccess, onError or onCancel, once
				// onActivityResult passes the OAuth result to the SDK.
				mOdnoklassniki.requestAuthorization(mActivity, REDIRECT_URL,
						OkAuthType.WEBVIEW_OAUTH, "VALUABLE_ACCESS");

			} else {
				mLocalListeners.remove(REQUEST_LOGIN);
				listener.onLoginSuccess(getID());
			}
	}

	@Override
	public void requestCurrentPerson(
			final OnRequestSocialPersonCompleteListener listener) {
		super.requestCurrentPerson(listener);
		
			// Always starts a network fetch, whether or not connected; the answer comes back
			// through GetCurrentUserTask.
			makeRequest();
		

	}

	private void handleError(final String jsonError, final String localID) {
		Log.e(TAG, jsonError);
		// An empty message or key stops here, so no listener hears of it; otherwise the text of
		// the parsed ErrorInfo is sent to the listener stored under localID.
		if (TextUtils.isEmpty(jsonError) || TextUtils.isEmpty(localID))
			return;
		final ErrorInfo error = ErrorInfo.parse(jsonError);
		if (mLocalListeners.get(localID) != null) {
			mLocalListeners.get(localID).onError(getID(), localID,
					error.toString(), null);
			mLocalListeners.remove("SocialNetwork.REQUEST_LOGIN");
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resuldCode, Intent data) {

		// The SDK recognises its own request codes; a code it claims for neither the OAuth nor the
		// viral flow is ignored here.
		if (mOdnoklassniki.isActivityRequestOAuth(requestCode)) {

			mOdnoklassniki.onAuthActivityResult(requestCode, resuldCode, data,
					(OkAuthListener) this);

		} else if (mOdnoklassniki.isActivityRequestViral(requestCode)) {

			mOdnoklassniki.onActivityResultResult(requestCode, resuldCode,
					data, this);
		}

	}

	/**
	 * Cancel and error from the SDK are treated alike: both go to the login listener through
	 * handleError.
	 */
	@Override
	public void onCancel(String jsonError) {
		handleError(jsonError, "SocialNetwork.REQUEST_LOGIN");
	}

	@Override
	public void onSuccess(JSONObject json) {

		Log.d("OK_TOKEN", "JSONObject received");

		try {
			// getString throws JSONException when the key is missing. The catch below only logs,
			// so nothing is saved and the login listener is not called.
			mAccessToken = json.getString(KEY_ACCESS_TOKEN);

			SharedPreferences preferences = mActivity.getSharedPreferences(
					PREFERENCES_OK, Context.MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			// This saved copy is what getAccessToken, and so person.id, later read.
			editor.putString(KEY_ACCESS_TOKEN, mAccessToken);
			editor.commit();

			if (mLocalListeners.get("SocialNetwork.REQUEST_LOGIN") != null) {

				((OnLoginCompleteListener) mLocalListeners
						.get("SocialNetwork.REQUEST_LOGIN"))
						.onLoginSuccess(getID());
				mLocalListeners.remove("SocialNetwork.REQUEST_LOGIN");
			}

		} catch (JSONException e) {
			Log.d("OK_TOKEN", "JSONException " + e.toString());
		}
	}

	/**
	 * Request current user info
	 */
	private void makeRequest() {
		// A new task is created for each request because an AsyncTask instance can be executed
		// only once.
		new GetCurrentUserTask().execute();
	}

	protected final class GetCurrentUserTask extends
			AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// A null result tells onPostExecute the request failed; the person listener then gets
			// the error.
			String result = null;
			try {
				// Runs on a background thread; any exception from the request is logged and leaves
				// the result null.
				result = mOdnoklassniki
						.request("users.getCurrentUser", null, null);
			} catch (Exception e) {
				Log.e("Odnoklassniki", "Failed to get current user info", e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String jsonResult) {
			// Runs on the main thread, so the listener is called there.
			if (jsonResult != null) {
				try {
					JSONObject user = new JSONObject(jsonResult);

					SocialPerson person = new SocialPerson();

					// The id is the saved token string, not a value from the response; the name
					// field fills both name and nickname.
					person.id = getAccessToken().token;
					person.name = user.getString("name");
					person.nickname = user.getString("name");
					// A missing name or pic_1 field throws, and the catch below hands it to the
					// listener as an error.
					person.avatarURL = user.getString("pic_1");			

					((OnRequestSocialPersonCompleteListener) mLocalListeners
							.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON"))
							.onRequestSocialPersonSuccess(getID(), person);

				} catch (Exception e) {
					e.printStackTrace();
					// The text of e.toString() begins with the exception class name, so the
					// message is never empty and handleError does not drop it for that reason.
					handleError(e.toString(), REQUEST_GET_CURRENT_PERSON);
				}
			} else {
				handleError("Failed to get current user info", REQUEST_GET_CURRENT_PERSON);
			}
		}
	}

	@Override
	public void onError(String jsonError) {
		handleError(jsonError, "SocialNetwork.REQUEST_LOGIN");
	}

	@Override
	public int getID() {
		return ID;
	}

}
