/*
 * Prints a fixed version name string to standard output.
 */
package com.welrolin.titan;

public class GetVersionCode {
	public static void main(String[] args) {
		String versionName = "1.0.1";
		System.out.println(versionName);
	}
}
