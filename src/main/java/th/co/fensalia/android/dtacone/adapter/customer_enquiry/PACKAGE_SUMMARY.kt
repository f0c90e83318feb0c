package th.co.fensalia.android.dtacone.adapter.customer_enquiry

/**
 * What a row of the customer enquiry's package summary is: the page it sits on (the current
 * packages or the packages that start later) and the kind of package it shows.
 */
enum class PACKAGE_SUMMARY {
    MAIN_PAGE,
    NEXT_PAGE,
    MAIN_PACKAGE,
    ADDITIONAL_PACKAGE,
    NEXT_CYCLE_PACKAGE,
    NEXT_DAY_PACKAGE
}
