package com.dornelin.app

import dagger.hilt.android.HiltAndroidApp

/**
 * The application: the root of the Hilt graph (DorneLinApp_HiltComponents.SingletonC, built by Hilt_DorneLinApp).
 */
@HiltAndroidApp
class DorneLinApp : Hilt_DorneLinApp()
