package billing

/** Test code only: switches the billing stand-in to paid, to see the premium path. */
object TestBilling {
    fun setPaid(paid: Boolean) {
        BillingClient.paid = paid
    }
}
