package app.funding

/*
* Finds the delivery method with the given code, or null if there is none
* */
fun List<DeliveryMethod>.findByCode(code: String?) = find { it.code == code }
