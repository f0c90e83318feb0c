package th.co.fensalia.android.dtacone.model.login.introduction

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so the class also gets a no-argument constructor.
 */
data class IntroductionItem(@nb5("descreption") val descreption: String? = null,
                            @nb5("imageUrl") val imageUrl: String? = null,
                            @nb5("title") val title: String? = null)
