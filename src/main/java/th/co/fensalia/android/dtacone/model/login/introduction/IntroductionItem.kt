/*
 * Gson model for an introduction item holding descreption, imageUrl and title, each null when
 * absent.
 */
package th.co.fensalia.android.dtacone.model.login.introduction

import com.google.gson.annotations.SerializedName

data class IntroductionItem(@SerializedName("descreption") val descreption: String? = null,
                            @SerializedName("imageUrl") val imageUrl: String? = null,
                            @SerializedName("title") val title: String? = null)
