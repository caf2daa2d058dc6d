/*
 * Binding variable ids, mapped back to names by DataBinderMapperImpl.
 */
package com.teldetro.desk360;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int viewModelList = 2;
}
