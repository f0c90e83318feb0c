/*
 * Holds four nullable AddressItemData selections (subdistrict, district, province and postcode) as
 * one value. It has no Gson or Parcel mapping of its own.
 */
package th.co.fensalia.android.dtacone.model.self_update

import th.co.fensalia.android.dtacone.model.address.AddressItemData

class RtrAddressTag (val subDistrict: AddressItemData?,
                     val district: AddressItemData?,
                     val province: AddressItemData?,
                     val postcode: AddressItemData?)
