/*
 * Builds "key=value" text for one key, reading the map through the Ref on each call so later
 * changes to it are seen.
 */
package th.co.fensalia.android.dtacone.view.fragment.campaign.detail

import java.util.HashMap

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class CampaignDetailWebViewFragmentConvertToPostParam1(val postParams: Ref.ObjectRef<HashMap<String, Any>>) : Lambda<CharSequence>(1),
        Function1<String, CharSequence> {

    override fun invoke(key: String): CharSequence {
        // A missing key yields "key=null", because the lookup returns null.
        return key + "=" + postParams.element[key]
    }
}
