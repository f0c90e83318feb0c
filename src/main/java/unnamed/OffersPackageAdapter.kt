package unnamed

import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage

/** The offer package rows of the up-sell shelf (the same rows as OfferPackageAdapter). */
class OffersPackageAdapter(resId: Int, items: List<OffersPackage>, onItemClick: (OffersPackage) -> Unit) :
    OfferPackageAdapter(resId, items, onItemClick)
