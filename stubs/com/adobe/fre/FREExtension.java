// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: the entry point that AIR loads.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
