package com.fenrilin.api.renren.connect;

import com.fenrilin.api.renren.connect.exception.RenrenError;

/**
 * Callback set for one request; each outcome goes to one of three methods: a response body, a
 * RenRen error object, or a thrown fault.
 */
public interface RequestListener {
    /**
    * Called when a request completes with the given response.
    * 
    * @param response the response text
    */
   public void onComplete(final String response);
  
   /**
    * Called when a request returns a response error.
    * 
    * @param renrenError the RenRen error
    */
   public void onRenrenError(RenrenError renrenError);
  
   /**
    * Called when a request fails with an exception.
    * 
    * @param fault the exception
    */
   public void onFault(final Throwable fault);
}
