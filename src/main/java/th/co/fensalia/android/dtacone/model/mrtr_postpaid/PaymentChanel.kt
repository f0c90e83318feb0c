package th.co.fensalia.android.dtacone.model.mrtr_postpaid

/** How a sale is paid: cash, credit card, or part card and the rest in cash. */
enum class PaymentChanel(val label: String) {
    CASH("Cash"),
    CREDIT("Credit Card"),
    CASHANDCREDIT("Cash and Credit Card")
}
