// Stand-in for the Tencent QQ SDK's UiError: the failure handed to IUiListener.onError. The app
// reads nothing from it, and this stand-in never fails a call.
package com.tencent.tauth;

public class UiError {
}
