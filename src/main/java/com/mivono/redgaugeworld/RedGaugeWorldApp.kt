/*
 * Application class that Hilt sets up as the app's root injection component.
 */
package com.mivono.redgaugeworld

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class RedGaugeWorldApp : Hilt_RedGaugeWorldApp()
