/*
 * Returns the versionName from the package manager's entry for the activity's own package; a null
 * value or any exception yields null.
 */
package com.garvivan.ane.util;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getVersion implements FREFunction
{
    
    /**
     * Returns the app's versionName. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;
        try
        {
            Activity activity = context.getActivity();
            // Flag 0 requests no extra package details; only versionName is read.
            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (version != null)
                result = FREObject.newObject(version);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
