package th.co.fensalia.android.dtacone.model.device_sale
