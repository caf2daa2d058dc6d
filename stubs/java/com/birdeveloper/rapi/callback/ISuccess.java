/* Stand-in for Rapi's success callback: see com.birdeveloper.rapi.Rapi. */
package com.birdeveloper.rapi.callback;

public interface ISuccess {
    void onSuccess(String response);
}
