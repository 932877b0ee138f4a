/*
 * Runs a VK OAuth implicit-grant login in a WebView and returns the access token and user id to
 * the caller as result extras. onCreate clears cache and cookies and loads the authorize URL. The
 * WebViewClient passes every page start to parseUrl, which waits for the blank.html redirect,
 * pulls out the token and user id, sets RESULT_OK and finishes. Error redirects and unparsable
 * redirects finish without a result, so the caller sees RESULT_CANCELED.
 */
package com.dalrivel.master_element5.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrivel.master_element5.R;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VkLoginActivity extends Activity {
    WebView webview;
    /**
     * parseUrl treats any page whose URL starts with this value as the end of the login.
     */
    private String redirect_url = "https://oauth.vk.com/blank.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vk_login);

        webview = (WebView) findViewById(R.id.vkontakteview);
        WebSettings webSettings = webview.getSettings(); // включение js в webview
        webSettings.setJavaScriptEnabled(true);
        webview.clearCache(true);
        webview.setWebViewClient(new VkontakteWebViewClient());
        // Removing every cookie drops any VK session left in the WebView, so a session from an
        // earlier login is not reused.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        String url = getUrl();
        Log.d(TAG, "url " + url);
        webview.loadUrl(url); // загружаем наш УРЛ в webView
    }

    /**
     * Intent extra keys under which the token and user id are returned.
     */
    public static final String TOKEN_VK_ = "TOKEN_VK_";
    public static final String USER_ID_VK_ = "USER_ID_VK_";

    private static final String TAG = "VK_LOG";

    private String getUrl() {

        String appId = String.valueOf(getResources().getInteger(R.integer.com_vk_sdk_AppId));
        // redirect_uri is URL-encoded because it sits inside a query value; response_type=token
        // makes VK put the token in the fragment of the redirect URL.
        String url = "https://oauth.vk.com/authorize?" + "client_id=" + appId + "&display=mobile" + "&scope=wall,photos" + "&redirect_uri=" + URLEncoder.encode(redirect_url) + "&response_type=token&v=" + URLEncoder.encode("5.5");
        return url;
    }

    class VkontakteWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Checking at page start catches the redirect before blank.html has loaded.
            parseUrl(url);
            Log.d(TAG, "url " + withoutToken(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "url " + withoutToken(url));
        }
    }

    private void parseUrl(String url) {
        Log.d("TOKEN_VK", "url = " + withoutToken(url));
        try {
            if (url == null) {
                return;
            }
            Log.i(TAG, "url=" + withoutToken(url));
            if (url.startsWith(redirect_url)) {
                // An error redirect skips setResult, so finish leaves the default RESULT_CANCELED.
                if (!url.contains("error=")) {
                    String[] auth = parseRedirectUrl(url);
                    Intent intent = new Intent();

                    intent.putExtra(TOKEN_VK_, auth[0]);
                    intent.putExtra(USER_ID_VK_, auth[1]);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

        } catch (Exception ex) {

            ex.printStackTrace();
            // a redirect without token or user id: the caller gets RESULT_CANCELED
            finish();
        }
    }

    /**
     * The url without its fragment, where the redirect carries the access token, for the log.
     */
    private static String withoutToken(String url) {
        return url.split("#")[0];
    }

    private String[] parseRedirectUrl(String url) throws Exception {
        // A lazy match up to the first '&': for "#access_token=abc&expires_in=0&user_id=42" this
        // yields "abc", and the next call yields "42". A token that is the last parameter, with no
        // '&' after it, is not found.
        String access_token = extractPattern(url, "access_token=(.*?)&");
        Log.i(TAG, "access_token received: " + (access_token != null && access_token.length() > 0));
        String user_id = extractPattern(url, "user_id=(\\d*)");
        Log.i(TAG, "user_id=" + user_id);
        // A missing or empty value throws, and parseUrl catches that and finishes without a
        // result.
        if ((user_id == null || user_id.length() == 0) || (access_token == null || access_token.length() == 0)) {
            throw new Exception("Failed to parse redirect url " + withoutToken(url));
        }
        return new String[]{access_token, user_id};
    }

    private String extractPattern(String string, String pattern) {

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(string);
        if (!m.find()) {
            {
                return null;
            }
        }
        // Only the first match counts; group 1 is the captured value.
        return m.toMatchResult().group(1);
    }

}
