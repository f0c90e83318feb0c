/*
 * Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl, the data-binding mapper generated into that library
 * (its real base, androidx.databinding.DataBinderMapper, is not served here): it maps no layouts
 * and hands on to nothing; the app's th.co.fensalia.android.dtacone.DataBinderMapperImpl collects it.
 */
package androidx.databinding.library.baseAdapters;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
