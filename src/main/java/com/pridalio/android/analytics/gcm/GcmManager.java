/*
 * Registers the device for Google Cloud Messaging push once a sender ID is stored in Settings, and
 * saves and reports the token it gets back. setSenderId has to store the ID before
 * onDeviceIdCollect or register runs, and once a token is stored, later registrations do nothing.
 */
package com.pridalio.android.analytics.gcm;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.pridalio.android.analytics.common.Analytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;

import java.io.IOException;

public class GcmManager {

    static String TAG = "GcmManager";

    public static void onDeviceIdCollect(Context context) {
        String sender = Settings.getInstance().getObjectForKey("push_sender_id");
        if(StringUtil.isEmpty(sender)){
            Tracer.debug(TAG, "push sender id is not set...");
        }
        else {
            register(context);
        }
    }

    public static void setSenderId(String senderID) {
        Settings.getInstance().setValueForKey("push_sender_id", senderID);
    }

    public static void register(final Context context) {
        // gcm.register blocks on the network, so it runs on a new thread and callers return at
        // once.
        Thread registerThread = new Thread(new Runnable()
        {
            @Override
            public void run() {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context.getApplicationContext());

                try {
                    String token = Settings.getInstance().getObjectForKey("push_token");
                    // A saved token skips registration, so repeat calls reuse it.
                    if(StringUtil.isEmpty(token)){
                        String sender = Settings.getInstance().getObjectForKey("push_sender_id");
                        token = gcm.register(sender);
                        // The token is saved before it is reported, so later calls see it even if
                        // a report step throws.
                        Settings.getInstance().setValueForKey("push_token", token);
                        Analytics.tracePushToken(token);
                        InformationUtil.setDeviceToken(token);
                        Tracer.debug(TAG, "Token Resitered ..." + token);
                    }
                }
                catch (IOException e)
                {
                    // On failure nothing is saved, so the next call retries.
                    e.printStackTrace();
                }
            }

        });
        registerThread.start();
    }

}
