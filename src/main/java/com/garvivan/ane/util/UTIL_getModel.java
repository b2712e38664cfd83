package com.garvivan.ane.util;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getModel implements FREFunction
{
    
    /**
     * Returns the device model. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        // Any exception is swallowed and leaves the result null.
        FREObject result = null;
        try
        {
            // A null model is not wrapped, so the handler returns null rather than an object.
            if (Build.MODEL != null)
                result = FREObject.newObject(Build.MODEL);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
