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
    public FREObject call(final FREContext context, FREObject[] args)
    {
        // The lookup may not run on the main thread, where AIR calls this, so it runs on its own
        // thread and the ID comes back as a UTIL_ADID status event, empty when none was read.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String adidSTR = "";
                try
                {
                    AdvertisingIdClient.Info adInfo = null;
                    Log.d("garvivan_ane", "request_adid");
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getActivity());
                    if (adInfo == null)
                        Log.d("garvivan_ane", "adid null");
                    else
                    {
                        Log.d("garvivan_ane", adInfo.toString());
                        adidSTR = adInfo.getId();
                     
                    }
                } catch (Exception e)
                {
                }
                context.dispatchStatusEventAsync("UTIL_ADID", adidSTR);
            }
        }).start();
        return null;
    }
    
    
}
