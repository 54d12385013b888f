/*
 * Declares one void method, and implementors receive the RedGaugeWorldApp instance through it.
 */
package com.mivono.redgaugeworld;

public interface RedGaugeWorldApp_GeneratedInjector {
  void injectRedGaugeWorldApp(RedGaugeWorldApp app);
}
