/*
 * Subclasses Capacitor's BridgeActivity without adding or overriding anything, so all behavior is
 * inherited.
 */
package com.solroto.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
