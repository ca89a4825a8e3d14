/*
 * Declares an activity whose behavior comes entirely from Capacitor's BridgeActivity, adding
 * nothing of its own.
 */
package com.valtatia.business;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
