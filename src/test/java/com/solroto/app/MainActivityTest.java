/*
 * Starts the activity under Robolectric, checks that its WebView loads the local app URL, then
 * posts two messages through the JavaScript bridge: a call to the WebView plugin must report
 * success, and one naming an unknown plugin must report failure.
 */
package com.solroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensTheWebAppWithThePluginBridge() {
        // setupActivity runs the activity through create, start and resume, so the bridge and its
        // WebView exist before the shadow is taken.
        var web = shadowOf(Robolectric.setupActivity(MainActivity.class).getBridge().getWebView());
        assertEquals("https://localhost", web.getLastLoadedUrl());
        var bridge = (MessageHandler) web.getJavascriptInterface("androidBridge");
        bridge.postMessage("{callbackId:1,pluginId:WebView,methodName:getServerBasePath}");
        // Draining every looper, then the main one, lets a call handled on another thread post its
        // reply before the assertion reads it.
        for (var looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        ShadowLooper.idleMainLooper();
        assertTrue(web.getLastEvaluatedJavascript().contains("\"success\":true"));
        // This message names no method.
        bridge.postMessage("{callbackId:2,pluginId:None}");
        ShadowLooper.idleMainLooper();
        assertTrue(web.getLastEvaluatedJavascript().contains("\"success\":false"));
    }
}
