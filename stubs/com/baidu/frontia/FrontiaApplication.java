/*
 * Stand-in for Baidu Frontia: the Application base class that the app's
 * MyApplication extends. The stand-in needs no set-up of its own.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
