/*
 * Connects the app's social-network layer to the Facebook SDK. Login goes through LoginManager
 * with only the public_profile read permission. The outcome arrives in the FacebookCallback
 * registered in onCreate, so the hosting Activity must call onCreate before any login and must
 * forward onActivityResult. Listeners stored by the base class are looked up by string key, called
 * when a result arrives and then removed. Connection state and the token are read from the SDK's
 * current AccessToken on each call, not kept in fields.
 */
package com.dalrivel.master_element5.social.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dalrivel.master_element5.social.SocialNetwork;
import com.dalrivel.master_element5.social.SocialNetworkException;
import com.dalrivel.master_element5.social.SocialPerson;
import com.dalrivel.master_element5.social.listener.OnLoginCompleteListener;
import com.dalrivel.master_element5.social.listener.OnPostingCompleteListener;
import com.dalrivel.master_element5.social.listener.OnRequestSocialPersonCompleteListener;
import com.dalrivel.master_element5.social.listener.SocialNetworkListener;

import java.io.File;
import java.util.Arrays;

public class FacebookSocialNetwork extends SocialNetwork {
	/**
	 * Returned by getID and passed as the network id to each listener callback in this class.
	 */
	public static final int ID = 4;
	private static final String TAG = "FacebookSocialNetwork";

	/**
	 * Only this read permission is requested at login; no publish permission is asked for.
	 */
	private static final String PERMISSION = "public_profile";

	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private String mPhotoPath;

	private String mStatus;

	private String mMessage;

	private CallbackManager mCallbackManager;

	public FacebookSocialNetwork(Activity activity) {
		super(activity);
	}

	@Override
	public boolean isConnected() {
		// Any non-null current token counts as connected; its expiry is not checked here.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		boolean isLogedIn = accessToken != null;
		return isLogedIn;
	}

	@Override
	public com.dalrivel.master_element5.social.AccessToken getAccessToken() {
		final AccessToken facebook_accessToken = AccessToken
				.getCurrentAccessToken();

		// With no token the caller still gets an object, holding an empty token string and a null
		// second value, so this method never returns null.
		if (facebook_accessToken == null) {
			return new com.dalrivel.master_element5.social.AccessToken("", null);
		}

		final String token = facebook_accessToken.getToken();

		final com.dalrivel.master_element5.social.AccessToken accessToken = new com.dalrivel.master_element5.social.AccessToken(
				token, null);

		return accessToken;
	}

	@Override
	public void requestLogin(OnLoginCompleteListener listener) {
		super.requestLogin(listener);

		// The result does not come back to this method. The SDK reports it through
		// onActivityResult to the callback registered in onCreate, which looks up the login
		// listener under its string key.
		LoginManager.getInstance().logInWithReadPermissions(mActivity,
				Arrays.asList(PERMISSION));

	}

	@Override
	public void logout() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// Logout is only requested from the SDK when a token exists; with none, the call does
		// nothing.
		if (accessToken != null) {
			LoginManager.getInstance().logOut();
		}
	}

	@Override
	public void requestCurrentPerson(
			OnRequestSocialPersonCompleteListener listener) {
		super.requestCurrentPerson(listener);

		// Answers at once, with no network call, when a person listener is stored under this key.
		// The id is the current token string, which is empty when logged out, and the other fields
		// are empty. The listener is not removed here, so a later login success can call it again.
		if (mLocalListeners.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON") != null) {
			SocialPerson person = new SocialPerson();

			person.id = getAccessToken().token;
			person.name = "";
			person.avatarURL = String.format("");
			person.profileURL = "";
			person.nickname = "";

			((OnRequestSocialPersonCompleteListener) mLocalListeners
					.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON"))
					.onRequestSocialPersonSuccess(getID(), person);
		}

	}

	/**
	 * Always throws, and no listener is called. With no throws clause declared, the exception must
	 * be unchecked and reaches the caller directly.
	 */
	@Override
	public void requestSocialPerson(String socialPersonID,
			OnRequestSocialPersonCompleteListener listener) {
		// TODO getting info for any person isn't allowed
		throw new SocialNetworkException(
				"requestSocialPerson isn't allowed for FacebookSocialNetwork");
	}

	@Override
	public void requestPostMessage(String status,
			OnPostingCompleteListener listener) {
		super.requestPostMessage(status, listener);
		mStatus = status;

	}

	@Override
	public void requestPostPhoto(File photo, String message,
			OnPostingCompleteListener listener) {
		super.requestPostPhoto(photo, message, listener);

		mPhotoPath = photo.getAbsolutePath();
		mMessage = message;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onActivityResult, which uses this manager; otherwise that call throws
		// NullPointerException.
		mCallbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(mCallbackManager,
				new FacebookCallback<LoginResult>() {

					public void onSuccess(LoginResult loginResult) {

						Log.d("Success", "Login");
						String authToken = loginResult.getAccessToken()
								.getToken();
						String openId = loginResult.getAccessToken()
								.getUserId();

						SocialPerson person = new SocialPerson();
						person.id = getAccessToken().token;
						person.name = "";
						person.avatarURL = String.format("");
						person.profileURL = "";
						person.nickname = "";

						// The person listener is served first, then the login listener. Each is
						// removed after it is called, so a repeated success does not call it
						// twice.
						if (mLocalListeners
								.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON") != null) {
							((OnRequestSocialPersonCompleteListener) mLocalListeners
									.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON"))
									.onRequestSocialPersonSuccess(getID(),
											person);
							mLocalListeners
									.remove("SocialNetwork.REQUEST_GET_CURRENT_PERSON");
						}

						if (mLocalListeners.get("SocialNetwork.REQUEST_LOGIN") != null) {
							((OnLoginCompleteListener) mLocalListeners
									.get("SocialNetwork.REQUEST_LOGIN"))
									.onLoginSuccess(getID());
							mLocalListeners
									.remove("SocialNetwork.REQUEST_LOGIN");
						}

					}

					public void onCancel() {
						// A cancelled login shows a fixed toast and reports the same text to the
						// login listener as an error.
						Toast.makeText(mActivity, "Ошибка регистрации Facebook ",
								Toast.LENGTH_LONG).show();
						loginFailed("Ошибка регистрации Facebook ");
					}

					public void onError(FacebookException error) {
						Toast.makeText(mActivity, error.getMessage(),
								Toast.LENGTH_LONG).show();
						loginFailed(error.getMessage());
					}
				});

	}

	/**
	 * Hands a cancelled or failed login to the stored login listener, once.
	 */
	private void loginFailed(String errorMessage) {
		// remove both fetches and clears the entry, so a second failure finds null and does
		// nothing.
		SocialNetworkListener listener = mLocalListeners.remove(REQUEST_LOGIN);
		if (listener != null) {
			listener.onError(getID(), REQUEST_LOGIN, errorMessage, null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, none of the FacebookCallback methods registered in onCreate is
		// ever called.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public int getID() {
		return ID;
	}

}
