package com.garvivan.ane.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getLine1 implements FREFunction
{
    
    /**
     * Returns the phone number of line 1 that the telephony service reports. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        // Any exception is swallowed, so a failed lookup looks the same as no number.
        FREObject result = null;
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String line1 = tm.getLine1Number();
            // A null number is not wrapped, so the handler returns null rather than an object.
            if (line1 != null)
                result = FREObject.newObject(line1);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
