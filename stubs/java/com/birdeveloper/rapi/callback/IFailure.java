/* Stand-in for Rapi's failure callback: see com.birdeveloper.rapi.Rapi. */
package com.birdeveloper.rapi.callback;

public interface IFailure {
    void onFailure();
}
