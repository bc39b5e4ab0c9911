/* Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper: like the adapters library, it brings no binding layouts. */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
