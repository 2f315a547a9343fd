/*
 * Callback that merges incoming string pairs into a shared attribution map, passes it as JSON
 * under the key "deeplinkAttribution" while the weakly held context is alive, then hands the
 * merged map to AppsFlyerLib. The string callback instead forwards its argument to the
 * onAttributionFailure listener.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$3
  implements q.e
{
  private AppsFlyerLib appsFlyerLib;
  private Map attributionData;
  private WeakReference contextRef;
  
  AppsFlyerLib$3(AppsFlyerLib paramAppsFlyerLib, Map paramMap, WeakReference paramWeakReference)
  {
    appsFlyerLib = paramAppsFlyerLib;
    attributionData = paramMap;
    contextRef = paramWeakReference;
  }
  
  private void saveDeeplinkAttribution(Map<String, String> paramMap)
  {
    // The call is skipped once the context has been collected.
    if (contextRef.get() != null)
    {
      String json = new JSONObject(paramMap).toString();
      AppsFlyerLib.access$3800((Context)contextRef.get(), "deeplinkAttribution", json);
    }
  }
  
  @Override
  public final void ˋ(String paramString) {
	  
	  
  	// With no listener set, nothing is passed on and the failure string is dropped.
  	if (AppsFlyerLib.ˏॱ != null) {
	      saveDeeplinkAttribution(attributionData);
  	  AppsFlyerLib.ˏॱ.onAttributionFailure(paramString);
	    }
	    
	    
	  	
  }
  
  @Override
  public final void ॱ(Map<String, String> paramMap) {
    
	  
    // Incoming entries overwrite existing keys. For example, a=1 merged with a=2 and b=3 ends as
    // a=2 and b=3.
    for (String str : paramMap.keySet()) {
      attributionData.put(str, paramMap.get(str));
    }
    saveDeeplinkAttribution(attributionData);
    AppsFlyerLib.access$3900(attributionData);
    
    
  
  }
}
