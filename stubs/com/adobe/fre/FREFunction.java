// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: one ActionScript-callable function.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
