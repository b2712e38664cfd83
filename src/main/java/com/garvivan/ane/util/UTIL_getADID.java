package com.garvivan.ane.util;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class UTIL_getADID implements FREFunction
{
    
    /* (non-Javadoc)
     * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        // Stays null unless an ID was read and wrapped.
        FREObject adidSTR = null;
        try
        {
            AdvertisingIdClient.Info adInfo = null;
            Log.d("garvivan_ane", "request_adid");
            // Any exception from the lookup is swallowed, so the caller gets null either way; null
            // also comes back when the info is null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getActivity());
            if (adInfo == null)
                Log.d("garvivan_ane", "adid null");
            else
            {
                Log.d("garvivan_ane", adInfo.toString());
                adidSTR = FREObject.newObject(adInfo.getId());
             
            }
        } catch (Exception e)
        {
        }
        return adidSTR;
    }
    
    
}
