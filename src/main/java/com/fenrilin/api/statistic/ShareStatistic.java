/*
 * Reports one share to a statistics endpoint with a single HTTP GET. The static initializer builds
 * one shared HttpClient backed by a pooled, thread-safe connection manager. postShareStatistic
 * builds the query from the platform id, the configured publisher UUID and the shared item's URL,
 * then runs it on that client. Concurrent callers reuse the same pool, and each call blocks its
 * thread until a response arrives or a timeout fires.
 */
package com.fenrilin.api.statistic;

import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class ShareStatistic{
	/**
	 * Shared by every call; it is assigned once in the static block and never replaced.
	 */
	private final static HttpClient httpClient;
	// share statistics
	private static final String STATISTIC_URL = "http://api.bshare.cn/share/stats.json";
	
    static{
        final HttpParams httpParams=new BasicHttpParams();
        // The pool allows at most 20 connections in total; callers beyond that wait up to the
        // connection-manager timeout set below.
        ConnManagerParams.setMaxTotalConnections(httpParams,20);
        HttpProtocolParams.setVersion(httpParams,HttpVersion.HTTP_1_1);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
        schemeRegistry.register(new Scheme("https",SSLSocketFactory.getSocketFactory(),443));  
        // ThreadSafeClientConnManager lets several threads execute requests through this one
        // client at the same time.
        ClientConnectionManager cm=new ThreadSafeClientConnManager(httpParams,schemeRegistry);
        httpClient = new DefaultHttpClient(cm, httpParams);
        
        httpClient.getParams().setParameter("http.socket.timeout", 1000*20);//so超时
        httpClient.getParams().setParameter("http.connection.timeout", 1000*20);//连接超时
        // HttpClient reads this parameter as a long, hence the boxed Long; the other timeouts are
        // integer milliseconds (20 s and 4 s).
        httpClient.getParams().setParameter("http.connection-manager.timeout", new Long(1000*4));//从连接池获取连接的超时时间
        httpClient.getParams().setParameter("http.protocol.head-body-timeout", 1000*4);
    }
    
	/**
     * 提交分享到第三方的信息
     * @param p 分享平台
     * @param shareItem 分享内容
     * @return 服务器响应，失败时为null
     */
    public static HttpResponse postShareStatistic(PlatformType p, BSShareItem shareItem) {
    	// Null input returns null without a request, which is the same result a failed request
    	// gives.
    	if(p == null || shareItem == null){
    		return null;
    	}
    	
    	try {
			String url = STATISTIC_URL + "?site=" + p.getPlatformId();
			
			if(!TextUtils.isEmpty(Config.configObject().getPublisherUUID())){
				url += "&publisherUuid=" + URLEncoder.encode(Config.configObject().getPublisherUUID(),"utf-8");
			}
			
			// Null or empty URLs are left out; values are percent-encoded as UTF-8 so that an '&'
			// or '?' inside them cannot split the query.
			if(!TextUtils.isEmpty(shareItem.getUrl()))
				url += "&url=" + URLEncoder.encode(shareItem.getUrl(),"utf-8");
			
			url += "&" + "type=12";
			
			HttpGet httpget = new HttpGet(url);
			
			Log.e("bShare",url);
			HttpResponse response = httpClient.execute(httpget);
			
			Log.e("bShare", response.getStatusLine()+"");  
			// The response is returned with its entity unread, so the caller decides whether to
			// read or consume it.
			return response;
		} catch (UnsupportedEncodingException e) {
			Log.e("bShare", "UnsupportedEncodingException", e);
		} catch (ClientProtocolException e) {
			Log.e("bShare", "ClientProtocolException", e);
		} catch (IOException e) {
			Log.e("bShare", "IOException", e);
		} catch (Exception e) {
			// Every other failure, including runtime errors from the config lookup, is logged and
			// ends in the null return below.
			Log.e("bShare", "Unknown Exception", e);
		}
    	
		return null;
    }
}
