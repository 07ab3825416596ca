/*
 * Builds the IPlatform that carries out sharing for one PlatformType, bound to the given Android
 * context. EMAIL always gets EMail. Sina, Sohu, QQMB, Kaixin and Renren each get their own OAuth
 * class when the matching Config flag is on, and GeneralPlatform when it is off. Every other type
 * falls to GeneralPlatform. The flags are read again on each call, so a change to Config affects
 * the next platform built.
 */
package com.fenrilin.platform;

import android.content.Context;

import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;

public class Platform {

    /**
     * The private constructor keeps the class static-only.
     */
    private Platform() {

    }

    public static IPlatform getPlatform(Context ctx, PlatformType pt) {
        IPlatform ret = null;
        // Switching on a null enum throws NullPointerException, so pt must not be null.
        switch (pt) {
            case EMAIL:
                ret = new EMail(ctx);
                break;
            case SINAMINIBLOG:
                if (Config.configObject().isShouldUseSinaOauth()) 
                {
                    ret = new Sina(ctx);
                } else {
                    ret = new GeneralPlatform(ctx, pt);
                }
                break;
            case SOHUMINIBLOG:
                if (Config.configObject().isShouldUseSohuOauth()) {
                    ret = new Sohu(ctx);
                } else {
                    ret = new GeneralPlatform(ctx, pt);
                }
                break;
            case QQMB:
                if (Config.configObject().isShouldUseQQMBOauth()) {
                    ret = new Tencent(ctx);
                } else {
                    ret = new GeneralPlatform(ctx, pt);
                }
                break;
            case KAIXIN:
                if (Config.configObject().isShouldUseKaixinOauth()) {
                    ret = new Kaixin(ctx);
                } else {
                    ret = new GeneralPlatform(ctx, pt);
                }
                break;
            case RENREN:
                if(Config.configObject().isShouldUseRenrenOauth()){
                    ret = new RenRen(ctx);
                }
                else{
                    ret = new GeneralPlatform(ctx,pt);
                }
                break;
            default:
                ret = new GeneralPlatform(ctx, pt);
                break;
        }

        return ret;
    }
}
