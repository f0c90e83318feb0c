/*
 * Stand-in for com.github.gcacace.signaturepad.DataBinderMapperImpl, the data-binding mapper generated into that library
 * (its real base, androidx.databinding.DataBinderMapper, is not served here): it maps no layouts
 * and hands on to nothing; the app's th.co.fensalia.android.dtacone.DataBinderMapperImpl collects it.
 */
package com.github.gcacace.signaturepad;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
