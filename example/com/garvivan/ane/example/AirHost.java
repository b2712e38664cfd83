/*
 * Runs the extension as a host app would, inside Robolectric. start builds an activity, sets
 * device values from system properties, links PlayBillingService to the billing bind intent and
 * creates the extension's context. Each call then finds a handler by name, invokes it, drains the
 * threads and activities it started, and returns its value. Status events pile up in events for
 * the caller to read. start must run before call, because call reads functions, which start fills.
 */
package com.garvivan.ane.example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.vending.billing.PlayBillingService;
import com.garvivan.ane.GarvivanExtension;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The example host. It does AIR's part (loads GarvivanExtension, calls handlers by name, receives status events)
 * and Android's (the AIR app's Activity, the device, the activities that the handlers start, Google Play's billing
 * service and buy screen), under Robolectric. main reads calls from standard input, one a line: the function's name,
 * then its arguments split on spaces, with true and false passed as booleans.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	/**
	 * JUnitCore runs run through the RobolectricTestRunner named on the class, so the Android
	 * environment exists; the exit status is 0 only when that test passed.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AirHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Set by start; tests use billing to turn payment on with setPaid and read activity for calls
	 * needing a Context.
	 */
	public Activity activity;
	public PlayBillingService billing;
	/** Each status event that the extension sent, as "CODE level". */
	public final List<String> events = new ArrayList<String>();
	/**
	 * Both stay null until start; call before start throws NullPointerException at functions.get.
	 */
	private FREContext context;
	private Map<String, FREFunction> functions;

	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Grants every permission the app's manifest requests, so telephony, account and settings
		// lookups in the handlers are not refused.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		billing = new PlayBillingService(app);
		// Any bindService with this action and package, such as IabHelper.init's, receives billing
		// as the service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Each device value is overridden only when its property is set; for example,
		// -Dmodel=Host-Model makes the model handler return Host-Model.
		if (System.getProperty("imei") != null) {
			shadowOf(telephony).setDeviceId(System.getProperty("imei"));
		}
		if (System.getProperty("line1") != null) {
			shadowOf(telephony).setLine1Number(System.getProperty("line1"));
		}
		if (System.getProperty("account") != null) {
			shadowOf(AccountManager.get(activity)).addAccount(new Account(System.getProperty("account"), "com.google"));
		}
		if (System.getProperty("androidId") != null) {
			Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("androidId"));
		}
		if (System.getProperty("model") != null) {
			ShadowBuild.setModel(System.getProperty("model"));
		}

		GarvivanExtension extension = new GarvivanExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusEventListener((code, level) -> events.add(code + " " + level));
		functions = context.getFunctions();
	}

	/**
	 * Calls the handler by its name, runs each activity and waits for each thread that it started, and returns the
	 * value it returned.
	 */
	public String call(String name, Object... args) throws Exception {
		FREFunction function = functions.get(name);
		if (function == null) {
			throw new IllegalArgumentException("unknown function: " + name);
		}
		// Only Boolean and String arguments are handled; any other type fails the String cast with
		// ClassCastException.
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i]) : FREObject.newObject((String) args[i]);
		}
		// Snapshot of live threads, so only threads the handler starts are joined below, each for
		// at most 10 seconds; one still running after that is left running.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		FREObject value = function.call(context, objects);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				thread.join(10000);
			}
		}
		Intent intent;
		// Keeps taking started intents until none remain, so an activity started by another
		// started activity is run too.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() == null) {
				continue; // Play's buy screen, answered below by the activity that started it
			}
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start and resume; idling the main looper
			// then runs work it posted, such as the billing service connection.
			Activity started = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentSenderRequest buyScreen = shadowOf(started).getLastIntentSenderRequest();
			if (buyScreen != null) {
				// Replies to the buy screen with RESULT_OK and billing.purchaseResult(), so
				// whether the purchase succeeds depends on the billing service's state, not on
				// this code.
				shadowOf(started).callOnActivityResult(buyScreen.requestCode, Activity.RESULT_OK, billing.purchaseResult());
			}
		}
		// Runs callbacks posted while the activities were handled, so their events land before
		// call returns.
		shadowOf(Looper.getMainLooper()).idle();
		return value == null ? null : value.toString();
	}

	@Test
	public void run() throws Exception {
		// Routes android.util.Log output to standard output, interleaved with the transcript.
		ShadowLog.stream = System.out;
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			// Splits on single spaces: "tstore.purchase app1 prod1 true" calls tstore.purchase
			// with app1, prod1 and Boolean.TRUE; two spaces in a row yield an empty-string
			// argument.
			String[] words = line.trim().split(" ");
			Object[] args = new Object[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				args[i - 1] = words[i].equals("true") || words[i].equals("false") ? Boolean.valueOf(words[i]) : words[i];
			}
			System.out.println("> " + line);
			// Index of the first event this call can add, so only its own events are printed.
			int seen = events.size();
			try {
				System.out.println("returned " + call(words[0], args));
			} catch (Exception e) {
				System.out.println("error " + e);
			}
			for (String event : events.subList(seen, events.size())) {
				System.out.println("event " + event);
			}
		}
	}
}
