package com.garvivan.ane.util;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UTIL_getAccount implements FREFunction
{
    
    /**
     * Returns the name of the first Google account on the device. Null when there is none or the lookup fails.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        // Any exception is swallowed, so a failed lookup looks the same as no account.
        FREObject result = null;
        try
        {
            // Only accounts of type com.google count; with several, the first returned is used.
            Account[] accounts = AccountManager.get(context.getActivity()).getAccountsByType("com.google");
            if (accounts.length > 0)
                result = FREObject.newObject(accounts[0].name);
        } catch (Exception e)
        {
        }
        return result;
    }
    
    
}
