package th.co.fensalia.android.dtacone.model.status

import unnamed.JsonName

/**
 * status is nullable, so callers must handle a response that has no status.
 */
class StatusResponse(
    @field:JsonName("status") val status: String?
)
