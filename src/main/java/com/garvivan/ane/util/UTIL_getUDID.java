/*
 * Reads ANDROID_ID from secure settings through the calling activity's content resolver; a null
 * value or any exception yields a null result.
 */
package com.garvivan.ane.util;

import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getUDID implements FREFunction
{
    
    /**
     * Returns the device's ANDROID_ID. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;
        // Swallowing every exception means failures look the same as a missing id.
        try
        {
            String udid = Settings.Secure.getString(context.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (udid != null)
                result = FREObject.newObject(udid);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
