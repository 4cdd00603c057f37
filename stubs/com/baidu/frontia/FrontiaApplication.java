// Stand-in for the Baidu Frontia SDK's FrontiaApplication: the application base class, which
// here adds nothing to android.app.Application.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
