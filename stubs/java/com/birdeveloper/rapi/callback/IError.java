/* Stand-in for Rapi's error callback: see com.birdeveloper.rapi.Rapi. */
package com.birdeveloper.rapi.callback;

public interface IError {
    void onError(int code, String msg);
}
