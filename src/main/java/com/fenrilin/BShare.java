/*
 * Static entry point for sharing a BSShareItem, either by showing a ShareList or MoreList window
 * or by sharing straight to the item's platform. Each share overload uses a DefaultHandler when
 * none is given. If the item has no platform, it reports a failed ShareResult. Otherwise it gets a
 * platform object from Platform.getPlatform, sets any given app key, secret and tokens, and shares
 * only if validation passes. The two window fields and the allowVerify flag are static, so all
 * callers in the process share them. removeCredential deletes the per-platform token keys named in
 * the class comment from the shared preferences.
 */
package com.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrilin.api.renren.connect.AccessTokenManager;
import com.fenrilin.api.renren.connect.Util;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.BShareWindowHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.DefaultHandler;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.platform.EMail;
import com.fenrilin.platform.GeneralPlatform;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Platform;
import com.fenrilin.ui.MoreList;
import com.fenrilin.ui.ShareList;
import com.fenrilin.utils.BSUtils;

import java.util.List;

/**
 * 
 *         Credential property in Pref:
 * 
 *         SINA: sina_access_token sina_access_token_secret
 *         QQ: qqmb_access_token qqmb_access_token_secret
 *         KAIXIN: kaixin_access_token kaixin_access_token_secret
 *         RENREN: renren_access_token renren_access_token_secret
 *         SOHU: sohu_access_token sohu_access_token_secret
 */
public class BShare {

    /**
     * Holds the share list shown most recently; showShareList overwrites it, and the hide, dismiss
     * and close paths set it back to null.
     */
    private static volatile ShareList shareList;
    private static volatile MoreList moreList;

    /**
     * Passed to every platform's validation call; true until allowVerify(boolean) changes it.
     */
    private static boolean allowVerify = true;

    /**
     * Acts only on a window that is currently showing; if the window is not showing, the reference
     * is left in place.
     */
    public static void hideShareList() {
        if (shareList != null && shareList.isShowing()) {
            shareList.hide();
            shareList = null;
        }
    }

    public static void dismissShareList() {
        if (shareList != null && shareList.isShowing()) {
            shareList.dismiss();
            shareList = null;
        }
    }

    public static void hideMoreList() {
        if (moreList != null && moreList.isShowing()) {
            moreList.hide();
            moreList = null;
        }
    }

    public static void dismissMoreList() {
        if (moreList != null && moreList.isShowing()) {
            moreList.dismiss();
            moreList = null;
        }
    }

    public static void showShareList(Context ctx, BSShareItem shareItem) {
        showShareList(ctx, shareItem, null);
    }

    public static void showMoreList(Context ctx, BSShareItem shareItem) {
        showMoreList(ctx, shareItem, null);
    }

    public static void showMoreList(List<PlatformType> platformList, Context ctx, BSShareItem shareItem) {
        showMoreList(platformList, ctx, shareItem, null);
    }

    public static void showShareList(Context ctx, BSShareItem shareItem, BShareHandler handler) {
        // The DefaultHandler lets the rest of the flow call the handler without null checks; each
        // show and share overload that takes a handler does the same.
        if (handler == null) {
            handler = new DefaultHandler();
        }
        // The close callback clears the static reference so hide/dismiss calls after the user
        // closes the window do nothing; a later list that replaced it keeps its reference.
        shareList = new ShareList(ctx, shareItem, new BShareWindowHandler() {

            @Override
            public void onWindowClose(Object obj) {
                if (shareList == obj) {
                    shareList = null;
                }
            }
        }, handler);
        shareList.show();
    }

    public static void showMoreList(Context ctx, BSShareItem shareItem, BShareHandler handler) {
        if (handler == null) {
            handler = new DefaultHandler();
        }
        // Uses the same guard as the share list: comparing with obj keeps an older window's close
        // from clearing a newer MoreList reference.
        moreList = new MoreList(ctx, shareItem, new BShareWindowHandler() {

            @Override
            public void onWindowClose(Object obj) {
                if (moreList == obj) {
                    moreList = null;
                }
            }
        }, handler);
        moreList.show();
    }

    public static void showMoreList(List<PlatformType> platformList, Context ctx, BSShareItem shareItem,
            BShareHandler handler) {
        if (handler == null) {
            handler = new DefaultHandler();
        }
        // The platform list is stored on the Config object before the MoreList is built by the
        // overload below.
        Config.configObject().setMoreList(platformList);
        showMoreList(ctx, shareItem, handler);
    }

    public static void share(Context ctx, BSShareItem shareItem) {
        share(ctx, shareItem, null);
    }

    public static void share(Context ctx, BSShareItem shareItem, String appkey, String appSecret) {
        share(ctx, shareItem, appkey, appSecret, null);
    }

    public static void share(Context ctx, BSShareItem shareItem, String appkey, String appSecret, String accessToken,
            String accessTokenSecret) {
        share(ctx, shareItem, appkey, appSecret, accessToken, accessTokenSecret, null);
    }

    public static void share(Context ctx, BSShareItem shareItem, BShareHandler handler) {
        if (handler == null) {
            handler = new DefaultHandler();
        }
        // This failure result is used only when the item has no platform, so the handler receives
        // a null platform type with it.
        final ShareResult sr = new ShareResult(false, null);
        PlatformType p = shareItem.getPlatform();
        if (p == null) {
            handler.onShareComplete(p, sr);
        } else {
            final IPlatform platform = Platform.getPlatform(ctx, shareItem.getPlatform());
            platform.setShareItem(shareItem);
            platform.setBShareHandler(handler);
            // When validation returns false, this method returns without sharing and without
            // calling the handler itself.
            if (platform.validation(allowVerify)) {
                share(platform);
            }
        }
    }

    public static void share(Context ctx, BSShareItem shareItem, String appKey, String appSecret,
            BShareHandler handler) {
        if (handler == null) {
            handler = new DefaultHandler();
        }
        final ShareResult sr = new ShareResult(false, null);
        PlatformType p = shareItem.getPlatform();
        if (p == null) {
            handler.onShareComplete(p, sr);
        } else {
            final IPlatform platform = Platform.getPlatform(ctx, shareItem.getPlatform());
            // Sets the app key and secret before the item and handler, so they are in place when
            // validation runs.
            platform.setupAppkeyAndSecret(appKey, appSecret);
            platform.setShareItem(shareItem);
            platform.setBShareHandler(handler);
            if (platform.validation(allowVerify)) {
                share(platform);
            }
        }
    }

    /**
     * Widest overload: it also pushes an access token and secret onto the platform before
     * validation, on top of the app key and secret.
     */
    public static void share(Context ctx, BSShareItem shareItem, String appKey, String appSecret,
            String accessToken, String accessTokenSecret, BShareHandler handler) {
        if (handler == null) {
            handler = new DefaultHandler();
        }
        final ShareResult sr = new ShareResult(false, null);
        PlatformType p = shareItem.getPlatform();
        if (p == null) {
            handler.onShareComplete(p, sr);
        } else {
            final IPlatform platform = Platform.getPlatform(ctx, shareItem.getPlatform());
            platform.setupAppkeyAndSecret(appKey, appSecret);
            platform.setAccessTokenAndSecret(accessToken, accessTokenSecret);
            platform.setShareItem(shareItem);
            platform.setBShareHandler(handler);
            if (platform.validation(allowVerify)) {
                share(platform);
            }

        }
    }

    /**
     * GeneralPlatform and EMail share on the calling thread. Every other platform shares on a new
     * thread started here, so a handler call made inside share() runs on that thread unless the
     * platform passes it elsewhere. This method returns before such a share finishes.
     */
    private static void share(final IPlatform platform) {
        if (platform instanceof GeneralPlatform || platform instanceof EMail) {
            platform.share();
        } else {
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    platform.share();
                }
            });
            thread.start();
        }
    }

    /**
     * A null p throws NullPointerException at the switch. Types without a case fall to default and
     * change nothing.
     */
    public static void removeCredential(Context ctx, PlatformType p) {
        SharedPreferences sp = BSUtils.getSharedPreference(ctx);
        switch (p) {
        case SINAMINIBLOG:
            // Each key is removed through its own editor and commit, so the token and its secret
            // are written in two separate commits.
            sp.edit().remove("sina_access_token").commit();
            sp.edit().remove("sina_access_token_secret").commit();
            break;

        case SOHUMINIBLOG:
            sp.edit().remove("sohu_access_token").commit();
            sp.edit().remove("sohu_access_token_secret").commit();
            break;

        case QQMB:
            sp.edit().remove("qqmb_access_token").commit();
            sp.edit().remove("qqmb_access_token_secret").commit();
            break;

        case KAIXIN:
            sp.edit().remove("kaixin_access_token").commit();
            sp.edit().remove("kaixin_access_token_secret").commit();
            break;

        // Besides the two preference keys, renren also has its cookies cleared and the session
        // kept by AccessTokenManager erased.
        case RENREN:
            sp.edit().remove("renren_access_token").commit();
            sp.edit().remove("renren_access_token_secret").commit();
            Util.clearCookies(ctx);
            AccessTokenManager atm = new AccessTokenManager(ctx);
            atm.clearPersistSession();
            break;
        default:
            break;
        }
    }

    /**
     * 默认为true. 调用授权认证功能之前使用，决定是否需要进行授权认证功能
     * 
     * @param allowVerify
     */
    public static void allowVerify(boolean allowVerify) {
        // The flag is static, so the new value applies to every later share call in the process,
        // not just the next one.
        BShare.allowVerify = allowVerify;
    }

    /**
     * 返回是否需要进行授权认证功能
     */
    public static boolean isAllowVerify() {
        // Reports the value last set through allowVerify(boolean), or true if it was never called.
        return allowVerify;
    }
}
