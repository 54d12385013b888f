package com.mivono.redgaugeworld;

public interface MainActivity_GeneratedInjector {
  /**
   * Implemented by the activity component; Hilt_MainActivity calls it once per activity instance,
   * when the activity first has a context.
   */
  void injectMainActivity(MainActivity mainActivity);
}
