/*
 * Models a fixed set of customer-enquiry service menu entries as data classes and turns a screen
 * code string into the matching entry. Each entry carries its screen code, enabled and disabled
 * image ids, and a title text id as constructor defaults, plus goto and no-auth text ids that
 * exist only on the concrete subclasses. Callers pass a code, and optionally an eligibility
 * string, to fromScreenCode; an unmatched code gives null. No state is shared, and each lookup
 * builds a fresh instance with every default applied.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * Because the class is sealed, a when over ServiceMenu can branch on these nested subclasses by
 * type; to read stringGotoRes or stringNoAuthRes, a caller must first narrow to a subclass.
 */
sealed class ServiceMenu{
 /**
  * This is the key fromScreenCode matches on, but it is not unique: M_REGS_POST and
  * M_REGS_POST_NEW both default to "M_REGS_POST".
  */
 abstract val screenCode: String
 abstract val imageRes: Int
 /**
  * M_FACE_RECO and M_CHNG_PACK give a disabled id different from imageRes; every other entry
  * repeats imageRes here.
  */
 abstract val imageResDisable: Int
 abstract val stringRes: Int

 // Default values below are compiled drawable and string resource ids.
 data class M_REGS_PRE(override val screenCode: String = "M_REGS_PRE",
                       override val imageRes: Int = 2131231265,
                       override val imageResDisable: Int = 2131231265,
                       override val stringRes: Int = 2131886202,
                       val stringGotoRes: Int = 2131886167,
                       val stringNoAuthRes: Int = 2131886183
 ) : ServiceMenu()

 data class M_PRE2_POST(override val screenCode: String = "M_PRE2_POST",
                        override val imageRes: Int = 2131231264,
                        override val imageResDisable: Int = 2131231264,
                        override val stringRes: Int = 2131886201,
                        val stringGotoRes: Int = 2131886165,
                        val stringNoAuthRes: Int = 2131886181,
 ) : ServiceMenu()

 data class M_FACE_RECO(override val screenCode: String = "M_FACE_RECO",
                        override val imageRes: Int = 2131231468,
                        override val imageResDisable: Int = 2131231271,
                        override val stringRes: Int = 2131886197,
                        val stringGotoRes: Int = 2131886161,
                        val stringNoAuthRes: Int = 2131886177,
 ) : ServiceMenu()

 data class M_SALE_ORDR_ONLY(override val screenCode: String = "M_SALE_ORDR_ONLY",
                             override val imageRes: Int = 2131231466,
                             override val imageResDisable: Int = 2131231466,
                             override val stringRes: Int = 2131886203,
                             val stringGotoRes: Int = 2131886141,
                             val stringNoAuthRes: Int = 2131886184,
 ) : ServiceMenu()

 /**
  * This entry shares imageRes with M_SALE_ORDR_ONLY, so the two differ only in screen code and
  * text ids.
  */
 data class M_SALE_ORDR(override val screenCode: String = "M_SALE_ORDR",
                        override val imageRes: Int = 2131231466,
                        override val imageResDisable: Int = 2131231466,
                        override val stringRes: Int = 2131886204,
                        val stringGotoRes: Int = 2131886203,
                        val stringNoAuthRes: Int = 2131886185,
 ) :  ServiceMenu()

 data class M_CHNG_PACK(override val screenCode: String = "M_CHNG_PACK",
                        override val imageRes: Int = 2131231256,
                        override val imageResDisable: Int = 2131231271,
                        override val stringRes: Int = 2131886194,
                        val stringGotoRes: Int = 2131886155,
                        val stringNoAuthRes: Int = 2131886173,
 ) :  ServiceMenu()

 data class M_REGS_POST(override val screenCode: String = "M_REGS_POST",
                        override val imageRes: Int = 2131231263,
                        override val imageResDisable: Int = 2131231263,
                        override val stringRes: Int = 2131886200,
                        val stringGotoRes: Int = 2131886164,
                        val stringNoAuthRes: Int = 2131886180,
 ) :  ServiceMenu()

 /**
  * It has the same screen code and images as M_REGS_POST but its own three text ids. Only
  * fromScreenCode with eligibility "M_ELIGIBLE" returns it, and as a separate data class it never
  * equals an M_REGS_POST instance, even with identical field values.
  */
 data class M_REGS_POST_NEW(override val screenCode: String = "M_REGS_POST",
                        override val imageRes: Int = 2131231263,
                        override val imageResDisable: Int = 2131231263,
                        override val stringRes: Int = 2131887268,
                        val stringGotoRes: Int = 2131887265,
                        val stringNoAuthRes: Int = 2131887267,
 ) :  ServiceMenu()

 /**
  * fromScreenCode has no branch for "M_FAMI_SIM", so this entry is obtained only by constructing
  * it directly.
  */
 data class M_FAMI_SIM(override val screenCode: String = "M_FAMI_SIM",
                       override val imageRes: Int = 2131231440,
                       override val imageResDisable: Int = 2131231440,
                       override val stringRes: Int = 2131886198,
                       val stringGotoRes: Int = 2131886162,
                       val stringNoAuthRes: Int = 2131886178,
 ) :  ServiceMenu()

 data class M_CHNG_SIM(override val screenCode: String = "M_CHNG_SIM",
                       override val imageRes: Int = 2131231258,
                       override val imageResDisable: Int = 2131231258,
                       override val stringRes: Int = 2131886195,
                       val stringGotoRes: Int = 2131886158,
                       val stringNoAuthRes: Int = 2131886174,
 ) :  ServiceMenu()

 data class M_CHNG_OWNR_PRE(override val screenCode: String = "M_CHNG_OWNR_PRE",
                            override val imageRes: Int = 2131231271,
                            override val imageResDisable: Int = 2131231271,
                            override val stringRes: Int = 2131886193,
                            val stringGotoRes: Int = 2131886157,
                            val stringNoAuthRes: Int = 2131886172,
 ) :  ServiceMenu()

 /**
  * The class name and the screen code differ here. The code is "M_XNTL_MNP", and fromScreenCode
  * matches neither that nor "M_MNP", so a lookup by either string returns null.
  */
 data class M_MNP(override val screenCode: String = "M_XNTL_MNP",
                  override val imageRes: Int = 2131231261,
                  override val imageResDisable: Int = 2131231261,
                  override val stringRes: Int = 2131886199,
                  val stringGotoRes: Int = 2131886163,
                  val stringNoAuthRes: Int = 2131886179,
 ) :  ServiceMenu()

 data class M_REGS_DAHM(override val screenCode: String = "M_REGS_DAHM",
                        override val imageRes: Int = 2131231259,
                        override val imageResDisable: Int = 2131231259,
                        override val stringRes: Int = 2131886196,
                        val stringGotoRes: Int = 2131886160,
                        val stringNoAuthRes: Int = 2131886176,
 ) :  ServiceMenu()

 companion object{
  // Matching is exact and case-sensitive, so "m_regs_pre", a code with surrounding spaces, or an
  // empty string all return null. Eligibility is read only in the "M_REGS_POST" branch and is
  // ignored for every other code.
  fun fromScreenCode(screenCode: String, eligibility: String = ""): ServiceMenu? {
   when(screenCode){
    "M_REGS_PRE" -> return M_REGS_PRE()
    "M_PRE2_POST" -> return M_PRE2_POST()
    "M_FACE_RECO" -> return M_FACE_RECO()
    "M_SALE_ORDR_ONLY" -> return M_SALE_ORDR_ONLY()
    "M_SALE_ORDR" -> return M_SALE_ORDR()
    "M_CHNG_PACK" -> return M_CHNG_PACK()
    "M_CHNG_SIM" -> return M_CHNG_SIM()
    "M_CHNG_OWNR_PRE" -> return M_CHNG_OWNR_PRE()
    "M_REGS_DAHM" -> return M_REGS_DAHM()
    "M_REGS_POST" -> {
     // For example, ("M_REGS_POST", "M_ELIGIBLE") gives M_REGS_POST_NEW. ("M_REGS_POST") with the
     // default empty eligibility, or with any other value such as "ELIGIBLE", gives the plain
     // M_REGS_POST; both results report screenCode "M_REGS_POST".
     return if(eligibility == "M_ELIGIBLE") M_REGS_POST_NEW() else M_REGS_POST()
    }
    else -> return null
   }
  }
 }
}
