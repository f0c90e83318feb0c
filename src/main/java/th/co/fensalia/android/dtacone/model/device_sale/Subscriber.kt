/*
 * Holds one subscriber record of a device sale, including customer name, SIM card, main package,
 * add-on package and device details, in a form Gson can read from or write to JSON. Each property
 * is bound by @SerializedName to a JSON key of the same spelling.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Building this in Kotlin requires every non-null String with no default, while the nullable
 * fields start as null and packagePrice and advancePayment start as 0. With Gson's default
 * settings, null fields are left out of the written JSON. All properties are var, so a record can
 * be changed after it is built. Data class equality and copy() compare and copy across all the
 * constructor properties.
 */
data class Subscriber (

    @SerializedName("billingProductCode"        ) var billingProductCode        : String  ,
    @SerializedName("brand"                     ) var brand                     : String? = null  ,
    @SerializedName("firstname"                 ) var firstname                 : String  ,
    @SerializedName("imeiNumber"                ) var imeiNumber                : String? = null  ,
    @SerializedName("lastname"                  ) var lastname                  : String  ,
    @SerializedName("mainPackageCode"           ) var mainPackageCode           : String  ,
    @SerializedName("mainPackageGroupCode"      ) var mainPackageGroupCode      : String? = null  ,
    @SerializedName("mainPackageDescription"    ) var mainPackageDescription    : String  ,
    @SerializedName("model"                     ) var model                     : String? = null  ,
    @SerializedName("packageCode"               ) var packageCode               : String  ,
    @SerializedName("packageDescription"        ) var packageDescription        : String  ,
    @SerializedName("packageGroupCode"          ) var packageGroupCode          : String  ,
    @SerializedName("packageGroupDescription"   ) var packageGroupDescription   : String  ,
    @SerializedName("simcardNumber"             ) var simcardNumber             : String  ,
    @SerializedName("status"                    ) var status                    : String  ,
    @SerializedName("subscriberNumber"          ) var subscriberNumber          : String  ,
    @SerializedName("subscriberType"            ) var subscriberType            : String  ,
    @SerializedName("telephoneType"             ) var telephoneType             : String  ,
    @SerializedName("title"                     ) var title                     : String  ,
    @SerializedName("packagePrice"              ) var packagePrice              : Int                 = 0,
    @SerializedName("advancePayment"            ) var advancePayment              : Int                 = 0,
    @SerializedName("accountNo"                 ) var accountNo                 : String? = null,
    @SerializedName("remark"                    ) var remark                    : String? = null

)
