/*
 * Shares a BSShareItem as a Renren status update and runs the token-based OAuth login that sharing
 * needs. The constructor fixes the app key and secret and loads any saved token. validation either
 * accepts the current session or opens an OAuthRenren dialog. getUrl gives that dialog its
 * authorize URL, and getAccessToken takes the token from the redirect, keeps it in
 * AccessTokenManager and saves it to SharedPreferences. share posts through a freshly built Renren
 * client and reports every outcome, including exceptions, through the handler. That handler must
 * be set before share, validation or getAccessToken is called.
 */
package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.renren.connect.AccessTokenManager;
import com.fenrilin.api.renren.connect.Renren;
import com.fenrilin.api.renren.connect.Util;
import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.component.OAuthRenren;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

import org.json.JSONObject;

public class RenRen extends BasePlatform {
    public static final String CANCEL_URI = "bsharesdk://cancel";
    public static final String SUCCESS_URI = "bsharesdk://success";
    public static final String AUTHORIZE_URL = "https://graph.renren.com/oauth/authorize";
    /**
     * Sent as redirect_uri by getUrl; the token comes back on this address.
     */
    public static final String DEFAULT_REDIRECT_URI = "http://graph.renren.com/oauth/login_success.html";
    private static final String DEFAULT_APPKEY = "YOUR_RENREN_APP_KEY";
    private static final String DEFAULT_APPSECRET = "YOUR_RENREN_APP_SECRET";
    private static final long serialVersionUID = 778332408758505647L;
    private Renren renrenApi;
    private AccessTokenManager manager;
    /**
     * Holds the result of the latest share; it starts unsuccessful and is replaced at the start of
     * each share.
     */
    private ShareResult sr = new ShareResult();

    public RenRen(Context ctx) {
        super(ctx);

        sr.setSuccess(false);
        manager = new AccessTokenManager(ctx);
        appKey = DEFAULT_APPKEY;
        appSecret = DEFAULT_APPSECRET;

        // A Config value replaces the built-in default only when it is non-empty, so null or ""
        // keeps the default.
        if (!TextUtils.isEmpty(Config.configObject().getRenrenAppkey())) {
            appKey = Config.configObject().getRenrenAppkey();
        }

        if (!TextUtils.isEmpty(Config.configObject().getRenrenAppSecret())) {
            appSecret = Config.configObject().getRenrenAppSecret();
        }

        accessToken = Config.configObject().getRenrenAccessToken();
        accessTokenSecret = Config.configObject().getRenrenAccessSecret();

        // if there are no input access token, read from storage, and client may
        // already input that in.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
            SharedPreferences sp = BSUtils.getSharedPreference(ctx);
            accessToken = sp.getString("renren_access_token", "");
            accessTokenSecret = sp.getString("renren_access_token_secret", "");
        }
    }

    @Override
    public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
        appKey = appkey;
        appSecret = appkeySecret;

    }

    @Override
    public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;

        SharedPreferences sp = BSUtils.getSharedPreference(ctx);
        // Each value is committed on its own, and commit writes synchronously, so both are on disk
        // before the method returns.
        sp.edit().putString("renren_access_token", accessToken).commit();
        sp.edit().putString("renren_access_token_secret", accessTokenSecret).commit();

    }

    @Override
    public void share() {
        // init
        handler.onShareStart(PlatformType.RENREN, shareItem);
        if (null == shareItem) {
            Log.e("bshare", "invalid params");
            handler.onShareComplete(PlatformType.RENREN, new ShareResult(false, null));
            return;
        }

        try {
            // A new client is built on every share so that it uses the current appKey.
            renrenApi = createRenren();

            // share
            // Each share starts from an unsuccessful result, so an earlier success is not reported
            // again.
            sr = new ShareResult(false, null);
            // Any response that is not valid JSON throws and is reported as a failed share by the
            // catch below.
            String content = renrenApi.updateStatus(shareItem);
            JSONObject result = new JSONObject(content);
            if (result.has("result")) {
                int code = result.getInt("result");
                // Only a response whose "result" field equals 1 counts as success; any other value
                // or a missing field reports this share's unsuccessful sr.
                if (code == 1) {
                    sr.setSuccess(true);
                    sr.setResult(content);
                }
            }

            handler.onShareComplete(PlatformType.RENREN, sr);

            // statistics
            if (sr.isSuccess() && Config.configObject().isNeedStatistics()) {
                ShareStatistic.postShareStatistic(PlatformType.RENREN, shareItem);
            }

        } catch (Exception e) {
            Log.e("bshare", "exception", e);
            handler.onShareComplete(PlatformType.RENREN, new ShareResult(false, null));
        }
    }

    @Override
    public boolean validation(boolean showDialog) {
        boolean ret = false;
        try {
            // The client is reused if one exists; createRenren is called only when there is none
            // yet.
            if (renrenApi == null) {
                renrenApi = createRenren();
            }

            // login
            if (!renrenApi.isSessionKeyValid()) {
                // While the dialog runs, ret stays false, so the caller must wait for the login to
                // finish before it shares.
                if (showDialog) {
                    dialog = new OAuthRenren(ctx, this, handler);
                    dialog.show();
                } else {
                    handler.onVerifyError(PlatformType.RENREN);
                }
            } else {
                ret = true;
            }

        } catch (Exception e) {
            // Errors during validation reach the caller as a failed share and a false return.
            Log.e("bshare", "renren", e);
            handler.onShareComplete(PlatformType.RENREN, new ShareResult(false, null));
        }

        return ret;
    }

    /**
     * Called with the redirect parameters. Returns true only when access_token is present and both
     * storage updates succeed; every other path reports onVerifyError and returns false.
     */
    public boolean getAccessToken(Bundle value) {
        try {
            accessToken = value.getString("access_token");
            if (renrenApi == null) {
                renrenApi = createRenren();
            }
            if (accessToken != null) {
                Log.d("Renren-SDK", "Success obtain access_token");
                try {
                    manager.updateAccessToken(accessToken);
                    // This login returns only a token, so an empty secret is saved next to it.
                    setAccessTokenAndSecret(accessToken, "");
                    return true;
                } catch (Exception e) {
                    Log.e("bshare", "renren", e);
                }
            }
        } catch (Exception e) {
            Log.e("bshare", "access token", e);
        }
        handler.onVerifyError(PlatformType.RENREN);
        return false;
    }

    @Override
    public void setShareItem(BSShareItem value) {
        shareItem = value;
    }

    @Override
    public void setBShareHandler(BShareHandler value) {
        handler = value;
    }

    /**
     * Each call replaces renrenApi with a new client under the instance lock.
     */
    private synchronized Renren createRenren() {
        renrenApi = new Renren(appKey, ctx);
        return renrenApi;
    }

    @Override
    public String getUrl() {
        // Stays null when building the URL fails, after onVerifyError has been reported.
        String ret = null;
        try {
            renrenApi = createRenren();
            Bundle params = new Bundle();

            params.putString("client_id", appKey);
            params.putString("redirect_uri", DEFAULT_REDIRECT_URI);
            // With response_type "token" the access token is returned directly on the redirect,
            // which getAccessToken then reads; "touch" asks for the mobile page.
            params.putString("response_type", "token");
            params.putString("display", "touch");

            String permissions[] = { "read_user_feed", "publish_feed", "status_update" };
            // Gives "read_user_feed publish_feed status_update", separated by single spaces.
            String scope = TextUtils.join(" ", permissions);
            params.putString("scope", scope);

            // The parameters are URL-encoded by Util.encodeUrl and appended to AUTHORIZE_URL after
            // "?".
            ret = AUTHORIZE_URL + "?" + Util.encodeUrl(params);

        } catch (Exception e) {
            Log.e("bshare", "renren", e);
            handler.onVerifyError(PlatformType.RENREN);
        }

        return ret;
    }

}
