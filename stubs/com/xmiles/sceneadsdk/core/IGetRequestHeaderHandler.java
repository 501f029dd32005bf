/*
 * Stand-in for the ad SDK's request-header hook: the app hands its phead to the SDK's requests.
 */
package com.xmiles.sceneadsdk.core;

import org.json.JSONObject;

public interface IGetRequestHeaderHandler {
    JSONObject getRequestHeader();
}
