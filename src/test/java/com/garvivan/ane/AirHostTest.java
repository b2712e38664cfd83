/*
 * Feeds three lines to AirHost.run through System.in and captures System.out, checking a returned
 * value, an unknown-name error and a billing failure event.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertTrue;

import com.garvivan.ane.example.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AirHostTest {
	@Test
	public void readsCallsFromStandardInput() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// start reads this property, so the model handler returns Host-Model.
		System.setProperty("model", "Host-Model");
		// Lines: a known handler, an unknown name, and a purchase whose last word becomes Boolean
		// true.
		System.setIn(new ByteArrayInputStream("util.getModel\nutil.getNothing\ntstore.purchase app1 prod1 true\n".getBytes("UTF-8")));
		System.setOut(new PrintStream(printed));
		try {
			new AirHost().run();
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.clearProperty("model");
			ShadowLog.stream = null;
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("> util.getModel\nreturned Host-Model\n"));
		assertTrue(text, text.contains("error java.lang.IllegalArgumentException: unknown function: util.getNothing"));
		assertTrue(text, text.contains("event BILLING_FAILED {\"code\":\"9\""));
	}
}
