package th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response

/** Retailer API model (payload), with the fields its callers set or read. */
class Pre2PostInterestPackageResponse
