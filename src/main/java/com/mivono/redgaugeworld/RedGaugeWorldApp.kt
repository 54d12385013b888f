package com.mivono.redgaugeworld

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class RedGaugeWorldApp : Application()
