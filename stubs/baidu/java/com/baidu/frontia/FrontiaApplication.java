/*
 * Stand-in for the Baidu Frontia SDK's application base class, which cannot be had here: a plain
 * Application that the app's own BaseApplication extends.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
