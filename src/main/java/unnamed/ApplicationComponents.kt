package unnamed

import android.app.Application

/** The application's component, as the activities that build their own subcomponent ask for it. */
fun getApplicationComponent(application: Application): ApplicationComponent =
    Injector.getApplicationComponent(application)
