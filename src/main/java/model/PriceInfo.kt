package model

/** A product price as Play Billing formats it, with its ISO 4217 currency code. */
data class PriceInfo(val price: String, val currencyCode: String)
