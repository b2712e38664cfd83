package com.garvivan.ane.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getIMEI implements FREFunction
{
    
    /**
     * Returns the device id (IMEI) that the telephony service reports. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        // Any exception is swallowed, so a failed lookup looks the same as no device id.
        FREObject result = null;
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // A null id is not wrapped, so the handler returns null rather than an object.
            if (imei != null)
                result = FREObject.newObject(imei);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
