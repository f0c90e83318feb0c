/*
 * Mutable holder for a submit record, chosen package, group, speed and recommendation request;
 * every field starts null.
 */
package th.co.fensalia.android.dtacone.model.stv

data class SaveSubmitStv(
        var stvSubmit: StvSubmitCollection? = null,
        var stvPackage: StvPackageCollection? = null,
        var packageGroup: String? = null,
        var stvSpeed: String? = null,
        var recommendPack: SubmitProsermRecommendReq? = null
)
